/*
 * Start screen: opens the bundled database, loads the categories into a grid through
 * CategoryAdapter, and on a tap starts DescriptionActivity with the category's id, title and image
 * name as extras, then finishes itself. Back does not leave at once but shows a dialog with rate,
 * more-apps and exit actions. onCreate also records the package name in a static field that
 * getAppPackage returns.
 */
package maruti.marathistatus;

import adapter.CategoryAdapter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import utils.AppUtils;

public class HomeActivity extends BaseActivity {
	TextView title;
	GridView gridView;
	DatabaseHelper db;
	ArrayList<Status> categories;
	Dialog dialog;
	/**
	 * Static, so getAppPackage returns null until a HomeActivity has run onCreate in this process.
	 */
	private static  String appPackage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);

		appPackage = getPackageName();
		db = new DatabaseHelper(getActivity());
		db.initDatabase();
		db.openDatabase();
		categories = new ArrayList<Status>();

		title = (TextView) findViewById(R.id.home_txt_title);

		gridView = (GridView) findViewById(R.id.home_gridview);

		// On failure, categories keeps the empty list created above and the grid shows no cells.
		try {
			categories = db.loadCategories();
		} catch (Exception e) {
			e.printStackTrace();
		}

		gridView.setAdapter(new CategoryAdapter(getActivity(), categories));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Intent i = new Intent(getActivity(), DescriptionActivity.class);
				i.putExtra("cat_id", categories.get(position).getId());
				i.putExtra("title", categories.get(position).getTitle());
				i.putExtra("img", categories.get(position).getImage());
				startActivity(i);
				// Finishing here is paired with DescriptionActivity's Back, which starts a fresh
				// HomeActivity.
				finish();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// super is not called, so the activity stays open until Exit is chosen in the dialog.
		showDialog();
	}
	/**
	 * A new Dialog is built on every Back press. The field keeps the latest one, which Exit
	 * dismisses.
	 */
	void showDialog() {
		dialog = new Dialog(getActivity());
		View view = getLayoutInflater().inflate(
				R.layout.dialog_screen, null);
		LinearLayout rate = (LinearLayout) view.findViewById(R.id.ll_rate);
		LinearLayout moreapp = (LinearLayout) view
				.findViewById(R.id.ll_moreapp);
		TextView exit = (TextView) view.findViewById(R.id.txt_exit);

		rate.setOnClickListener(createClickListener());
		moreapp.setOnClickListener(createClickListener());
		exit.setOnClickListener(createClickListener());

		// requestWindowFeature has to come before setContentView. The transparent window
		// background lets the layout's own background show.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(view);
		dialog.show();
	}
	/**
	 * Returns s with a fixed piece of text appended.
	 */
	public static String appendTag(String s){
		return s.concat("atus");
	}
	public static  String getAppPackage(){
		return appPackage;
	}
	/**
	 * A single listener type serves all three dialog items, dispatched by view id.
	 */
	View.OnClickListener createClickListener() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.ll_rate:
						// Both store actions open a link only when online; otherwise they show a
						// no-internet toast.
						if (AppUtils.isOnline(getActivity())) {
							AppUtils.openUrl(getActivity(), "market://details?id=maruti.marathistatus");
						} else {
							AppUtils.showToast(getActivity(), getResources().getString(R.string.no_internet));
						}
						break;
					case R.id.ll_moreapp:
						if (AppUtils.isOnline(getActivity())) {
							AppUtils.openUrl(getActivity(), "market://search?q=pub:Sample+Studio");
						} else {
							AppUtils.showToast(getActivity(), getResources().getString(R.string.no_internet));
						}
						break;
					case R.id.txt_exit:
						// Exit closes the dialog and finishes this activity.
						dialog.dismiss();
						finish();
						break;
				}
			}
		};
		return listener;
	}
}
