// Stand-in for the app's backend: orders, refunds and payment.
package finestay.server;

class OrderApi {
    static void register(FineStayServer s) {
    }

    static boolean markPaid(Db db, String paymentOrderNo) {
        return false;
    }
}
