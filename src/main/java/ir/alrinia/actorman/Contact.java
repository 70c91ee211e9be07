package ir.alrinia.actorman;

/**
 * One row of the question table: the answer typed into the slots (name) and the answer shown on
 * the win panel (full).
 */
public class Contact {
	/**
	 * Plain holder: setters store any value, null included, and nothing ties name to full.
	 */
	private int id;
	private String name;
	private String full;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFull() {
		return full;
	}

	public void setFull(String full) {
		this.full = full;
	}
}
