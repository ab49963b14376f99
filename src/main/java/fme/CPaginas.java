/*
 * Three parallel vectors kept in step by add and clear, so one index finds a page's name, caption
 * and frame; selected indexes the current page.
 */
package fme;

import java.util.Vector;

//---------------------------------------------------------------------------
// The pages in order, each with its name and caption.
class CPaginas{
	Vector<String> names=new Vector<>();
	Vector<String> captions=new Vector<>();
	Vector<DefaultFrame> pages=new Vector<>();
	int selected=0;

	void add(String name,String caption,DefaultFrame page){
		names.add(name);
		captions.add(caption);
		pages.add(page);
	}

	void clear(){
		names.clear();
		captions.clear();
		pages.clear();
		selected=0;
	}

	int size(){
		return pages.size();
	}

	int getIndex(String name){
		// First match, or -1 when absent.
		return names.indexOf(name);
	}

	int getIndexByCaption(String caption){
		return captions.indexOf(caption);
	}

	DefaultFrame getPage(String name){
		// null when no page has that name, which is how registers find their page missing.
		return getIndex(name)<0? null : pages.elementAt(getIndex(name));
	}

	String getCaption(){
		return captions.elementAt(selected);
	}

	String getCaption(String name){
		// An unknown name gives index -1, and elementAt throws.
		return captions.elementAt(getIndex(name));
	}
}
