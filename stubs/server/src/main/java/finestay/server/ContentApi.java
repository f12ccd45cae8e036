// Stand-in for the app's backend: FAQ, pages, feedback.
package finestay.server;

class ContentApi {
    static void register(FineStayServer s) {
    }
}
