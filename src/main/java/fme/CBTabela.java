/*
 * Register whose data is a grid of strings, dados, with one array per row sized to cols, shown in
 * a JTable through a CHTabHandler. init_dados fixes the row count, clear restores it, and read
 * pads up to it. Cell edits reach on_update through the handler, and actualizar replays a row
 * through on_update after it is moved. xml_dados writes only non-empty rows, and read rebuilds
 * dados from the element's children.
 */
package fme;

import java.util.Arrays;
import java.util.Vector;

import javax.swing.JTable;

import org.w3c.dom.Element;

//---------------------------------------------------------------------------
class CBTabela extends CBRegisto{
	CHTabColModel[] cols;
	Vector<String[]> dados=new Vector<>();
	CHTabHandler handler;
	GroupableTableHeaderUI ui;
	/**
	 * Minimum row count: clear resets dados to exactly this many rows, and read pads up to it.
	 */
	int n_linhas=0;

	void init_dados(int n){
		n_linhas=n;
		dados.clear();
		while(dados.size()<n) dados.add(nova_linha());
	}

	String[] nova_linha(){
		String[] r=new String[cols.length];
		Arrays.fill(r, "");
		return r;
	}

	void init_handler(JTable j){
		handler=new CHTabHandler(this, j);
	}

	int getCol(String col_tag){
		for(int i=0;i<cols.length;i++)
			if(cols[i].col_tag.equals(col_tag)) return i;
		return -1;
	}

	String getColValue(String col_tag,int row){
		// An unknown column tag gives index -1, and the array access then throws.
		return dados.elementAt(row)[getCol(col_tag)];
	}

	// Stores and repaints; on_update is not fired.
	void setColValue(String col_tag,int row,String v){
		dados.elementAt(row)[getCol(col_tag)]=v;
		if(handler!=null) handler.j.repaint();
	}

	boolean isRowEmpty(int row){
		for(String v:dados.elementAt(row))
			if(!v.equals("")) return false;
		return true;
	}

	boolean isEmpty(){
		for(int i=0;i<dados.size();i++)
			if(!isRowEmpty(i)) return false;
		return true;
	}

	boolean exists(String col_tag,String v){
		for(int i=0;i<dados.size();i++)
			if(getColValue(col_tag, i).equals(v)) return true;
		return false;
	}

	// null when the row is empty or has every column that the mask marks 'R'.
	TabError[] isIncompletAll(int row,String mask){
		if(isRowEmpty(row)) return null;
		Vector<TabError> e=new Vector<>();
		// Mask position i governs column i, and columns past the mask's end are not checked; for
		// example, mask "RR" on row ["x","",""] yields one error, for column 1.
		for(int i=0;i<mask.length() && i<cols.length;i++)
			if(mask.charAt(i)=='R' && dados.elementAt(row)[i].equals(""))
				e.add(new TabError(this, row, i));
		return e.isEmpty()? null : e.toArray(new TabError[0]);
	}

	void on_update(String colname,int nRow,String v,String x){
	}

	//_________________________________
	// Row operations on the selected row; delete keeps the row count.
	boolean on_del_row(){
		int r=linha_selecionada();
		if(r<0) return false;
		// Rows after r shift up by one, and the blank row goes to the end.
		dados.remove(r);
		dados.add(nova_linha());
		actualizar(r);
		return true;
	}

	boolean on_up_row(){
		int r=linha_selecionada();
		// Row 0 cannot move up, and -1 (no selection) fails the same test.
		if(r<1) return false;
		dados.insertElementAt(dados.remove(r), r-1);
		actualizar(r-1);
		return true;
	}

	boolean on_copy_row(){
		int r=linha_selecionada();
		if(r<0) return false;
		// clone copies the row array, so the copy and the original are edited apart; unlike
		// delete, this adds a row.
		dados.insertElementAt(dados.elementAt(r).clone(), r+1);
		actualizar(r+1);
		return true;
	}

	int linha_selecionada(){
		// Stopping the editor first commits a pending cell edit into dados before rows move.
		handler.stop_editing();
		return handler.j.getSelectedRow();
	}

	// The row's own values pass through on_update as an edit does, so the totals it feeds follow
	// the rows; a row that was empty is left empty.
	void actualizar(int row){
		boolean vazia=isRowEmpty(row);
		for(int i=0;i<cols.length;i++)
			on_update(cols[i].col_tag, row, dados.elementAt(row)[i], dados.elementAt(row)[i]);
		if(vazia) dados.set(row, nova_linha());
		handler.fireTableDataChanged();
		// Reselecting the row lets the next row operation act on it again.
		handler.j.getSelectionModel().setSelectionInterval(row, row);
	}

	void clear(){
		init_dados(n_linhas);
		// actualizar needs the handler, so a table without one is only reset.
		if(handler!=null) actualizar(0);
	}

	void extract(){
		if(handler!=null) handler.stop_editing();
	}

	//------------------------------------------------------------
	String on_xml(String colname,int row,String v){
		return "";
	}

	/**
	 * Writes the description of code v as an element named colname_d; for example, colname "desc",
	 * CTabelas.desc and v "2" give <desc_d>Obras de construção civil</desc_d>.
	 */
	String on_xml_d(String colname,CTabela t,String v){
		return xml_el(colname+"_d", t.lookup(t.cCol, v, t.dCol));
	}

	// A child per non-empty row, each column as a child.
	void xml_dados(StringBuffer s){
		for(int r=0;r<dados.size();r++){
			if(isRowEmpty(r)) continue;
			s.append("<linha>");
			for(int i=0;i<cols.length;i++)
				if(cols[i].xml) s.append(xml_el(cols[i].col_tag, dados.elementAt(r)[i])+on_xml(cols[i].col_tag, r, dados.elementAt(r)[i]));
			s.append("</linha>\n");
		}
	}

	void read(Element e){
		// Every child becomes a row whatever its tag; column tags not found in cols are dropped,
		// and missing columns stay "".
		dados.clear();
		for(Element linha:filhos(e)){
			String[] r=nova_linha();
			for(Element c:filhos(linha))
				if(getCol(c.getTagName())>=0) r[getCol(c.getTagName())]=c.getTextContent();
			dados.add(r);
		}
		while(dados.size()<n_linhas) dados.add(nova_linha());
		// read needs the handler that init_handler sets.
		handler.fireTableDataChanged();
	}
}
