/*
 * Lays out level nine as a grid from CustomGridAdapter and reacts to taps by computing a global
 * item number from the position. A number no greater than the "id" progress in the "data"
 * preferences launches TVPlayer and finishes the host activity with a fade; any higher number only
 * shows a toast.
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

public class Level9 extends Fragment
{
    GridView gridView;
    Context thiscontext;
    SharedPreferences prefs;
    int q;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.level_1, container, false);
        // The container's context serves the adapter, preferences, intent and toast alike.
        thiscontext = container.getContext();
        gridView = (GridView) v.findViewById(R.id.gridView1);
        // The adapter gets 9, and Citem below is 8, the zero-based pager page, as in every
        // level.
        CustomGridAdapter gridAdapter = new CustomGridAdapter(thiscontext, 9);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Offset 128: position 0 maps to item 129, and position 10 to item 139.
                int plus= 128;
                int itemNumber = position + 1 + plus;
                prefs = thiscontext.getSharedPreferences("data", Context.MODE_PRIVATE);
                // The default is 1 when nothing is saved, so this level stays fully locked until
                // "id" reaches at least 129.
                int  CorruntPOS = prefs.getInt("id", 1);
                if (itemNumber <= CorruntPOS) {
                    Intent show = new Intent(thiscontext, TVPlayer.class);
                    show.putExtra("item", itemNumber);
                    show.putExtra("Citem",8);
                    show.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The host is finished first, then the player is started from the view's
                    // context. The fade animations are set right after, so Android applies them to
                    // this switch.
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

    public static Level9 newInstance(int text) {

        Level9 fragment = new Level9();
        Bundle args = new Bundle();
        args.putInt("msg", text);
        fragment.setArguments(args);
        return fragment;
    }
}
