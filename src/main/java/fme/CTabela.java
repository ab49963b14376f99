package fme;

import java.util.Vector;

//---------------------------------------------------------------------------
// A code table: rows of (code, description); cCol is the code's column, dCol the description's.
class CTabela{
	Vector<String[]> data_table=new Vector<>();
	int dCol=1;
	int cCol=0;

	CTabela(String[]... linhas){
		for(String[] l:linhas) data_table.add(l);
	}

	// The retCol of the first row whose col holds v; "" when there is none.
	String lookup(int col,String v,int retCol){
		for(String[] r:data_table)
			if(r[col].equals(v)) return r[retCol];
		return "";
	}

	void refresh(){
	}

	void _populateComboBox(SteppedComboBox cbo,String current){
		cbo.removeAllItems();
		cbo.addItem("");
		for(String[] r:data_table) cbo.addItem(r[dCol]);
		cbo.setSelectedItem(current);
	}
}
