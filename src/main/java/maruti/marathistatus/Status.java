/*
 * Plain holder used by both queries: categories fill title, image and id, statuses fill text and
 * id, and the remaining fields stay null.
 */
package maruti.marathistatus;

public class Status {
	int id;
	String title;
	String image;
	String text;
	
	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getImage() {
		return image;
	}


	public void setImage(String image) {
		this.image = image;
	}


	public String getText() {
		return text;
	}


	public void setText(String text) {
		this.text = text;
	}

	
}
