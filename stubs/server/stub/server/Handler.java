// Stand-in server (test scope, not part of the app): one endpoint. Returns a Reply, or any other
// object, which is sent as the data of a 1001 answer. Throw ApiError for an error answer.
package stub.server;

public interface Handler {

    Object handle(Req req) throws Exception;
}
