package orders;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plans the user holds, as the last purchase queries of each product type found them.
 */
public final class OrderHistory {

    /**
     * A copy-on-write list, so getOrders can copy it while setOrders runs on another thread
     * without a ConcurrentModificationException.
     */
    private static final List<Order> orders = new CopyOnWriteArrayList<>();

    private OrderHistory() {
    }

    public static List<Order> getOrders() {
        // Callers get a snapshot; changing the returned list never changes the held orders.
        return new ArrayList<>(orders);
    }

    /** Replaces the orders of one product type ("subs" or "inapp") with the given ones. */
    public static void setOrders(String productType, List<Order> typeOrders) {
        // Objects.equals also matches null, so a null productType replaces the orders whose type
        // is null.
        orders.removeIf(order -> Objects.equals(order.getProductType(), productType));
        orders.addAll(typeOrders);
    }

    /** One held plan: its product type, its plan id ("monthly", "yearly", "lifetime", ...). */
    public static final class Order {
        private final String productType;
        private final String id;
        private final boolean active;

        public Order(String productType, String id, boolean active) {
            this.productType = productType;
            this.id = id;
            this.active = active;
        }

        public String getProductType() {
            return productType;
        }

        public String getId() {
            return id;
        }

        public boolean isActive() {
            return active;
        }
    }
}
