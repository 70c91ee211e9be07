package util;

/**
 * Stand-in for a Bazaar purchase record. The billing stand-in never makes one.
 */
public class Purchase {
	private String sku;

	/**
	 * Always null here, as nothing sets sku; the real record reads it from the purchase data.
	 */
	public String getSku() {
		return sku;
	}
}
