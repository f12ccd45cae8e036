// Stand-in for the app's backend: landlord applications, profit, calendars, maintenance.
package finestay.server;

class LandlordApi {
    static void register(FineStayServer s) {
    }
}
