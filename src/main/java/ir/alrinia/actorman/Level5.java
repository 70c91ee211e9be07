/*
 * Shows level five as a grid built by CustomGridAdapter and, on a tap, turns the grid position
 * into a global item number. It opens TVPlayer only when that number does not exceed the progress
 * saved under "id" in the "data" preferences; otherwise a short toast appears.
 */
package ir.alrinia.actorman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

public class Level5 extends Fragment
{
    GridView gridView;
    Context thiscontext;
    SharedPreferences prefs;
    int q;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.level_1, container, false);
        thiscontext = container.getContext();
        gridView = (GridView) v.findViewById(R.id.gridView1);
        CustomGridAdapter gridAdapter = new CustomGridAdapter(thiscontext, 5);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 gives 0 + 1 + 64 = 65 and position 3 gives 68, so this level's items
                // start at 65; Level6 uses 80.
                int plus= 64;
                int itemNumber = position + 1 + plus;
                prefs = thiscontext.getSharedPreferences("data", Context.MODE_PRIVATE);
                // This is read on each tap, so the latest saved value counts. With nothing saved,
                // the default 1 keeps every item here locked; with 68 saved, item 69 shows the
                // toast.
                int  CorruntPOS = prefs.getInt("id", 1);
                if (itemNumber <= CorruntPOS) {
                    Intent show = new Intent(thiscontext, TVPlayer.class);
                    show.putExtra("item", itemNumber);
                    show.putExtra("Citem",4);
                    show.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getActivity().finish();
                    v.getContext().startActivity(show);
                    getActivity().overridePendingTransition(R.anim.fade, R.anim.fade_out);
                } else {
                    Toast.makeText(thiscontext, "باز نمیشه", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }

    public static Level5 newInstance(int text) {

        Level5 fragment = new Level5();
        Bundle args = new Bundle();
        args.putInt("msg", text);
        fragment.setArguments(args);
        return fragment;
    }
}
