/*
 * Builds 33 zero-padded labels and shows them in a grid. It keeps the chosen labels in one sorted
 * set that both the grid's colouring and the result line read. Each tap toggles a label in that
 * set, tells the adapter to redraw so every cell recolours, and rewrites the result text from the
 * set.
 */
package com.obsavan.activitys.choosenumber;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.telnonor.yingyongbao068305.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 选号: numbers 01-33; a tap picks or unpicks one, and the picks are shown in order.
 */

public class ChooseNumberActivity extends AppCompatActivity {

    /**
     * A TreeSet keeps picks unique and sorted as strings. Every label is two digits, so string
     * order equals numeric order: picking 21, then 05, then 33 shows 05 21 33.
     */
    private final TreeSet<String> picked = new TreeSet<>();
    private TextView result;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_number);
        result = findViewById(R.id.choose_result);
        List<String> numbers = new ArrayList<>();
        for (int i = 1; i <= 33; i++) {
            numbers.add(String.format("%02d", i));
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_number, numbers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // The background is set on every bind, both ways, because a recycled cell would
                // otherwise keep the picked colour of the item it showed before.
                view.setBackgroundResource(picked.contains(getItem(position)) ? R.color.number_picked : android.R.color.transparent);
                return view;
            }
        };
        GridView grid = findViewById(R.id.choose_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String number = adapter.getItem(position);
                // remove returns false when the number was not picked, so one call both unpicks a
                // picked number and signals when to add instead; tapping 21 twice leaves it
                // unpicked.
                if (!picked.remove(number)) {
                    picked.add(number);
                }
                adapter.notifyDataSetChanged();
                // Emptying the set by unpicking the last number brings back the prompt instead of
                // an empty list.
                result.setText(picked.isEmpty() ? "请点选号码" : "已选：" + TextUtils.join(" ", picked));
            }
        });
    }
}
