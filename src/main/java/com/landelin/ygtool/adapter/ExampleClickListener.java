/*
 * Forwards a click on an example row to the adapter's ItemBinder, passing the holder, model and
 * position captured when the row was bound.
 */
package com.landelin.ygtool.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.landelin.ygtool.model.ExampleModel;

class ExampleClickListener
        implements View.OnClickListener
{
    ExampleClickListener(ExampleAdapter adapter, RecyclerView.ViewHolder viewHolder, ExampleModel example, int position)
    {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.example = example;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // itemListener is read at click time, so a listener set after binding still receives the
        // click; while it is null, clicks do nothing.
        if(adapter.itemListener != null)
            adapter.itemListener.bindItem(viewHolder, example, position);
    }

    final ExampleAdapter adapter;
    final RecyclerView.ViewHolder viewHolder;
    final ExampleModel example;
    final int position;
}
