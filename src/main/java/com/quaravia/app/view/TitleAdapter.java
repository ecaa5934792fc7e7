/*
 * A RecyclerView adapter that shows one string per row from an array, inflating each row from
 * component_titles and putting the text into its txt_title view. A null array yields zero rows.
 */
package com.quaravia.app.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravia.app.R;

class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder>{

    private Activity activity;
    private String[] titles;

    TitleAdapter(Activity activity, String[] titles){
        this.activity = activity;
        this.titles = titles;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.component_titles, parent, false);


        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Takes the index from the holder rather than the position argument.
        int pos = holder.getAdapterPosition();
        holder.txt_titles.setText(titles[pos]);
    }

    @Override
    public int getItemCount() {
        return titles != null ? titles.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_titles;

        ViewHolder(View itemView) {
            super(itemView);

            // Looked up once per holder and reused on every bind.
            txt_titles = (TextView) itemView.findViewById(R.id.txt_title);
        }
    }

}
