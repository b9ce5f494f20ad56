// Stand-in server (test scope, not part of the app): one area of the API. Each area class
// registers its endpoints in register(...) and is listed once in StubServer.AREAS.
package stub.server;

public interface Area {

    void register(Routes routes);
}
