/*
 * Grid adapter that shows one album of image cells and covers each cell with a shadow view until
 * saved progress reaches it. The constructor picks the album array and its number from the
 * argument. getView inflates or recycles a row and sets its image. It then compares the int stored
 * under "id" in the "data" preferences with the cell's global number, position + 1 + 16 × (album −
 * 1). Cells whose number is at or below the stored value lose their shadow.
 */
package ir.alrinia.actorman;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CustomGridAdapter extends BaseAdapter {

	private Context context;
	int[] album;
	/**
	 * Each of the thirteen album arrays holds 16 entries, all the same drawable, so getCount is 16
	 * for any chosen album and the per-album offsets in getView step by 16.
	 */
	int[] abum1 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, };

	int[] abum2 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, };

	int[] abum3 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, };
	int[] abum4 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, };
	int[] abum5 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, };

	int[] abum6 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, };
	int[] abum7 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999,

	};
	int[] abum8 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999,

	};
	int[] abum9 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999,

	};
	int[] abum10 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999,

	};
	int[] abum11 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999,

	};
	int[] abum12 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999,

	};
	int[] abum13 = { R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999, R.drawable.p999, R.drawable.p999,
			R.drawable.p999,

	};
	/**
	 * Caches the image and shadow views of an inflated row in its tag, so recycled rows skip
	 * findViewById.
	 */
	static class ViewHolder {
		ImageView iv;
		View Shadows;
	}

	LayoutInflater inflater;
	int x;
	/**
	 * Set only when getView inflates a new row; a recycled row reuses the value from an earlier
	 * inflation.
	 */
	SharedPreferences prefs;
	/**
	 * Album number 1 to 13, used by getView to choose the progress offset.
	 */
	int selected;

	/**
	 * Albumselect must be 1 to 13; any other value leaves album and selected unassigned.
	 */
	public CustomGridAdapter(Context c, int Albumselect) {

		context = c;
		System.out.println(Albumselect);
		switch (Albumselect) {
		case 1:
			album = abum1;
			selected = 1;
			break;
		case 2:
			album = abum2;
			selected = 2;
			break;
		case 3:
			album = abum3;
			selected = 3;
			break;
		case 4:
			album = abum4;
			selected = 4;
			break;
		case 5:
			album = abum5;
			selected = 5;
			break;
		case 6:
			album = abum6;
			selected = 6;
			break;
		case 7:
			album = abum7;
			selected = 7;
			break;
		case 8:
			album = abum8;
			selected = 8;
			break;
		case 9:
			album = abum9;
			selected = 9;
			break;
		case 10:
			album = abum10;
			selected = 10;
			break;
		case 11:
			album = abum11;
			selected = 11;
			break;
		case 12:
			album = abum12;
			selected = 12;
			break;
		case 13:
			album = abum13;
			selected = 13;
			break;

		default:
			break;
		}
		// The inflater comes from the constructor's context and is reused for every new row.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return album.length;
	}

	/**
	 * Returns the drawable resource id for the cell, boxed as an Integer.
	 */
	@Override
	public Object getItem(int position) {

		return album[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no row is available to reuse, so a new one is inflated and its
		// holder stored in the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.main_row, null);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.riv);
			viewHolder.Shadows = convertView.findViewById(R.id.shadows);
			convertView.setTag(viewHolder);
			prefs = convertView.getContext().getSharedPreferences("data",
					Context.MODE_PRIVATE);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are recycled, so the image must be set on every call, not only on inflation.
		viewHolder.iv.setBackgroundResource(album[position]);
		// The shadow is shown first so that a recycled row which had it hidden does not stay
		// hidden; the switch below only ever hides it.
		viewHolder.Shadows.setVisibility(View.VISIBLE);

		// Hide the shadow once the stored progress reaches this item's number
		switch (selected) {
		// Album 1 uses offset 1. With no saved value getInt returns 1, so position 0 passes 1 >= 0
		// + 1 and loses its shadow, while position 1 needs a stored 2.
		case 1:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 1) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
			break;
		// Album 2 starts at global number 17; position 3 in it needs a stored value of at least
		// 20.
		case 2:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 17) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
			break;
		case 3:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 33) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
			break;
		case 4:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 49) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
			break;
		case 5:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 65) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
			break;
		// From album 6 on, the offset keeps the same 16-step pattern, from 81 for album 6 up to
		// 193 for album 13, so the last cell of album 13 needs 15 + 193 = 208.
		case 6:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 81) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
		case 7:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 97) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
		case 8:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 113) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
		case 9:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 129) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
		case 10:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 145) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}

		case 11:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 161) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
		case 12:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 177) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}
		case 13:
			if (prefs.getInt("id", 1) >= this.getItemId(position) + 193) {
				viewHolder.Shadows.setVisibility(View.GONE);
			}

		default:
			break;
		}

		return convertView;

	}

}
