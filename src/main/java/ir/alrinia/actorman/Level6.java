/*
 * Shows level six as a grid from CustomGridAdapter, where a tap becomes a global item number. That
 * number opens TVPlayer only if it is at most the progress stored under "id" in the "data"
 * preferences; otherwise a short toast is shown.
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

public class Level6 extends Fragment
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
        CustomGridAdapter gridAdapter = new CustomGridAdapter(thiscontext, 6);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Item numbers here start at 81: position 0 gives 0 + 1 + 80 = 81, and position 2
                // gives 83.
                int plus= 80;
                int itemNumber = position + 1 + plus;
                prefs = thiscontext.getSharedPreferences("data", Context.MODE_PRIVATE);
                int  CorruntPOS = prefs.getInt("id", 1);
                if (itemNumber <= CorruntPOS) {
                    Intent show = new Intent(thiscontext, TVPlayer.class);
                    show.putExtra("item", itemNumber);
                    // The player receives the item number plus 5 under "Citem", one less than the
                    // level number given to the adapter.
                    show.putExtra("Citem", 5);
                    show.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The host activity is finished before the player starts. The fade animations
                    // are set right after startActivity, where Android applies them to that
                    // transition.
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

    public static Level6 newInstance(int text) {

        Level6 fragment = new Level6();
        Bundle args = new Bundle();
        args.putInt("msg", text);
        fragment.setArguments(args);
        return fragment;
    }
}
