/*
 * Feeds a grid with one cell per Status in the list handed to the constructor, showing each
 * entry's title over an image. The image field of each Status is a drawable name, which is turned
 * into a resource id in the activity's package and loaded with Glide, with a crossfade and a
 * placeholder while it loads. The adapter keeps a reference to the caller's list rather than a
 * copy, so getCount and getView always reflect that list's current contents.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import maruti.marathistatus.R;
import maruti.marathistatus.Status;

public class CategoryAdapter extends BaseAdapter

{
	Activity activity;
	/**
	 * Each adapter keeps the inflater of its own activity.
	 */
	private LayoutInflater inflater = null;
	ArrayList<Status> items;
	
	public CategoryAdapter(Activity activityIn, ArrayList<Status> data) {
		this.activity = activityIn;
		this.items = data;
		
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart; HomeActivity looks rows up by
		// position instead.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		TextView textView;
		View view = inflater.inflate(R.layout.image_view_for_grid,
				null);
		textView = (TextView) view.findViewById(R.id.griad_txt);
		imageView = (ImageView) view.findViewById(R.id.grid_img);
		// getIdentifier returns 0 when no drawable has the stored name, so the name must match a
		// drawable resource exactly.
		final Status category= items.get(position);
		textView.setText(category.getTitle());
		
		// The image column holds a drawable resource name
		Glide.with(activity)
			.load(activity.getResources().getIdentifier(category.getImage(), "drawable", activity.getPackageName()))
			.crossFade()
			.diskCacheStrategy(DiskCacheStrategy.ALL)
			.placeholder(R.drawable.ic_1)
			.into(imageView);
	
		
		return view;
	}
	
	/**
	 * Returns s with a fixed piece of text appended; s must not be null, since concat is called on
	 * it.
	 */
	public static String appendSuffix(String s){
		return s.concat("ti.m");
		
	}

}
