/*
 * Loads every received t_msg row once, at creation, into from_user/content maps and shows each as
 * a two-line list item; rows stored later appear only when the screen is created again.
 */
package com.evdazo.f3.android.module.pushb;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.SimpleAdapter;

import com.evdazo.f3.android.util.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The inbox: the received messages, sender and content. */
public class InboxIconUI extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		DataBaseHelper db = new DataBaseHelper(this);
		// Matches on is_received alone, so read, unread and failed rows all appear.
		Cursor cursor = db.selectByConditions("t_msg", "is_received = ?", new String[] { "1" });
		try {
			while (cursor.moveToNext()) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("from_user", cursor.getString(cursor.getColumnIndex("from_user")));
				row.put("content", cursor.getString(cursor.getColumnIndex("content")));
				rows.add(row);
			}
		} finally {
			// Both can be closed before the adapter is set because the rows were already copied
			// into maps.
			cursor.close();
			db.close();
		}
		setListAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "from_user", "content" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}
}
