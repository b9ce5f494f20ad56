// Stand-in server (test scope, not part of the app): the documents the app opens in a WebView,
// ApiUrl.AGREEMENT and ApiUrl.PRIVACY_POLICY (pages in stubs/server/data).
package stub.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class DocArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/user/agreement", req -> page("agreement.html"));
        routes.post("/user/login/secret", req -> page("privacy.html"));
    }

    private static Reply page(String name) throws Exception {
        return Reply.html(new String(Files.readAllBytes(Db.projectDir().resolve(Db.DATA_DIR).resolve(name)),
                StandardCharsets.UTF_8));
    }
}
