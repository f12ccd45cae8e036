// Stand-in for the app's backend: mailing addresses, invoice titles, invoices.
package finestay.server;

class UserDataApi {
    static void register(FineStayServer s) {
    }
}
