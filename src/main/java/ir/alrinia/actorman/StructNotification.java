/*
 * Holds one notification's fields as parsed from the server's JSON array.
 */
package ir.alrinia.actorman;

public class StructNotification {
	public int id;
	public String title;
	public String desc;
	public String imageUrl;
	public String url;
	public String buttonText;
}
