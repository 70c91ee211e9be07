package ir.alrinia.actorman;

/**
 * Gives each Persian or Arabic base letter its isolated, final, initial or medial presentation
 * form from its neighbours. Every other character, an already shaped form included, is left as it
 * is and joins with nothing.
 */
public class PersianReshape {
	/**
	 * Must follow the code order of the isolated forms: inserting or moving a letter shifts every
	 * later form.
	 */
	private static final String ARABIC = "آأؤإئابةتثجحخدذرزسشصضطظعغفقكلمنهوىي";
	private static final String PERSIAN = "پچژکگی";
	private static final String PERSIAN_FORMS = "\uFB56\uFB7A\uFB8A\uFB8E\uFB92\uFBFC";
	/** Letters that join only to the letter before them: they have no initial or medial form. */
	private static final String RIGHT_JOINING = "آأؤإاةدذرزوىژ";
	private static final char[] ARABIC_FORMS = new char[ARABIC.length()];

	static {
		// The isolated forms follow each other in code order: two forms for a letter that joins
		// one way (isolated, final), four for one that joins both ways (then initial, medial).
		char form = '\uFE81';
		for (int i = 0; i < ARABIC.length(); i++) {
			ARABIC_FORMS[i] = form;
			// Example: آ gets FE81 and joins one way, so أ gets FE83.
			form += RIGHT_JOINING.indexOf(ARABIC.charAt(i)) < 0 ? 4 : 2;
		}
	}

	public static String reshape(String text) {
		StringBuilder shaped = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			char isolated = isolated(c);
			if (isolated == 0) {
				shaped.append(c);
				continue;
			}
			boolean before = i > 0 && joinsBoth(text.charAt(i - 1));
			// Any shapable next letter counts; spaces, digits and already shaped forms break the
			// join.
			boolean after = joinsBoth(c) && i + 1 < text.length()
					&& isolated(text.charAt(i + 1)) != 0;
			// +0 isolated, +1 final, +2 initial, +3 medial; right-joining letters never set after.
			shaped.append((char) (isolated + (before ? (after ? 3 : 1) : (after ? 2 : 0))));
		}
		return shaped.toString();
	}

	private static char isolated(char c) {
		int i = ARABIC.indexOf(c);
		if (i >= 0)
			return ARABIC_FORMS[i];
		i = PERSIAN.indexOf(c);
		return i >= 0 ? PERSIAN_FORMS.charAt(i) : 0;
	}

	private static boolean joinsBoth(char c) {
		return isolated(c) != 0 && RIGHT_JOINING.indexOf(c) < 0;
	}
}
