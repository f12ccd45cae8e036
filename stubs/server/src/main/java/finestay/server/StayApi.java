// Stand-in for the app's backend: stays, cities, themes, search, favourites.
package finestay.server;

class StayApi {
    static void register(FineStayServer s) {
    }
}
