/*
 * Base register: a tag plus a list of fields, with clear, extract and XML passes that run over the
 * fields in list order. Subclasses fill Campos, set tag and started, and override the empty hooks
 * init, on_update and validar. xml writes one element named by tag, and read sets fields by
 * matching child tag names.
 */
package fme;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

//---------------------------------------------------------------------------
class CBRegisto{
	String tag="";
	boolean started=false;
	Vector<CHCampo> Campos=new Vector<>();

	CHCampo getByName(String name){
		for(int i=0;i<Campos.size();i++)
			if(Campos.elementAt(i).tag.equals(name)) return Campos.elementAt(i);
		return null;
	}

	String getPagina(){
		return tag;
	}

	void clear(){
		for(int i=0;i<Campos.size();i++) Campos.elementAt(i).clear();
	}

	// Sync component values to internal memory
	void extract(){
		for(int i=0;i<Campos.size();i++) Campos.elementAt(i).extract();
	}

	void init(){
	}

	void on_update(String tag){
	}

	CHValid_Grp validar(CHValid_Grp err_list){
		return err_list;
	}

	//------------------------------------------------------------
	// XML: one element by tag, a child per field.
	void xml(StringBuffer s){
		s.append("<"+tag+">\n");
		xml_dados(s);
		s.append("</"+tag+">\n");
	}

	void xml_dados(StringBuffer s){
		for(int i=0;i<Campos.size();i++)
			s.append(xml_el(Campos.elementAt(i).tag, Campos.elementAt(i).v)+"\n");
	}

	void read(Element e){
		for(Element f:filhos(e)){
			CHCampo c=getByName(f.getTagName());
			// Children that match no field are skipped, and fields the element does not mention
			// keep whatever value they had.
			if(c!=null) c.setStringValue(f.getTextContent());
		}
	}

	static String xml_el(String tag,String v){
		StringBuffer s=new StringBuffer("<"+tag+">");
		for(char c:v.toCharArray()){
			if(c=='&') s.append("&amp;");
			else if(c=='<') s.append("&lt;");
			else if(c=='>') s.append("&gt;");
			else if(c>255) s.append("&#"+(int)c+";");
			else s.append(c);
		}
		return s.append("</"+tag+">").toString();
	}

	static Vector<Element> filhos(Element e){
		Vector<Element> l=new Vector<>();
		// Only element children are kept; text and comment nodes between them are skipped.
		for(Node n=e.getFirstChild();n!=null;n=n.getNextSibling())
			if(n instanceof Element) l.add((Element)n);
		return l;
	}
}
