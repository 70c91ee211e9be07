/*
 * Presents level seven as a grid of items from CustomGridAdapter and gates each tap against saved
 * progress. The tapped position becomes a global item number, which must be no greater than the
 * "id" value in the "data" preferences before TVPlayer is opened and the host activity finished;
 * otherwise a toast is shown.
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

public class Level7 extends Fragment
{
    GridView gridView;
    Context thiscontext;
    SharedPreferences prefs;
    int q;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Uses the same level_1 layout as the other levels; only the adapter's level number, the
        // offset and the Citem value differ.
        final View v = inflater.inflate(R.layout.level_1, container, false);
        thiscontext = container.getContext();
        gridView = (GridView) v.findViewById(R.id.gridView1);
        CustomGridAdapter gridAdapter = new CustomGridAdapter(thiscontext, 7);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offset 96 makes position 0 item 97 and position 4 item 101.
                int plus= 96;
                int itemNumber = position + 1 + plus;
                prefs = thiscontext.getSharedPreferences("data", Context.MODE_PRIVATE);
                // With no saved progress, the default 1 is below 97, so every tap here shows the
                // toast; once 101 is saved, positions 0 to 4 open.
                int  CorruntPOS = prefs.getInt("id", 1);
                if (itemNumber <= CorruntPOS) {
                    Intent show = new Intent(thiscontext, TVPlayer.class);
                    show.putExtra("item", itemNumber);
                    show.putExtra("Citem",6);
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

    public static Level7 newInstance(int text) {

        Level7 fragment = new Level7();
        Bundle args = new Bundle();
        args.putInt("msg", text);
        fragment.setArguments(args);
        return fragment;
    }
}
