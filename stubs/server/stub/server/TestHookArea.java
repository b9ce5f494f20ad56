// Stand-in server (test scope, not part of the app): hooks for tests, over HTTP so that a test in
// any class loader reaches the one server of the JVM. /_stub/code?phone=... answers the last SMS
// code sent to the phone; /_stub/reset reloads the seed (tokens and codes are forgotten).
package stub.server;

final class TestHookArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/_stub/code", req -> Db.CODES.get(req.required("phone")));
        routes.post("/_stub/reset", req -> {
            Db.load(Db.projectDir());
            return null;
        });
    }
}
