package util;

/**
 * Stand-in for Bazaar's inventory of owned items: the billing stand-in sells nothing, so nothing
 * is owned.
 */
public class Inventory {
	/**
	 * Always false here; the real inventory checks the purchases the query loaded.
	 */
	public boolean hasPurchase(String sku) {
		return false;
	}
}
