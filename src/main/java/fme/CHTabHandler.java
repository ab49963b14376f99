/*
 * Links a CBTabela to its JTable: the constructor maps view columns to register columns through
 * visiveis and installs itself as the table's model. Reads and edits go straight to tab.dados, and
 * setValueAt validates, stores and calls tab.on_update. The set_col_ helpers size a column as a
 * fraction of width and fit a renderer or a combo editor.
 */
package fme;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

//---------------------------------------------------------------------------
// The table's model over the register's dados; only the visible columns are shown.
class CHTabHandler extends AbstractTableModel{
	private static final long serialVersionUID = 1L;
	CBTabela tab;
	JTable j;
	int width=0;
	int[] visiveis;

	CHTabHandler(CBTabela tab,JTable j){
		this.tab=tab;
		this.j=j;
		int n=0;
		for(int i=0;i<tab.cols.length;i++) if(tab.cols[i].visible) n++;
		// Two passes: one counts the visible columns and one records their indexes; for example,
		// visible flags false, true, true give visiveis [1,2].
		visiveis=new int[n];
		n=0;
		for(int i=0;i<tab.cols.length;i++) if(tab.cols[i].visible) visiveis[n++]=i;
		j.setModel(this);
		j.getTableHeader().setReorderingAllowed(false);
	}

	public int getRowCount(){ return tab.dados.size(); }
	public int getColumnCount(){ return visiveis.length; }

	public String getColumnName(int c){
		// Any html tags already in the title are stripped, then the title is wrapped once,
		// centred.
		return "<html><center>"+tab.cols[visiveis[c]].title.replaceAll("</?html>", "")+"</center></html>";
	}

	public Object getValueAt(int r,int c){ return tab.dados.elementAt(r)[visiveis[c]]; }
	public boolean isCellEditable(int r,int c){ return tab.cols[visiveis[c]].editable; }

	// A value the column's validator refuses is answered with its message and the old one kept.
	public void setValueAt(Object o,int r,int c){
		CHTabColModel col=tab.cols[visiveis[c]];
		String v= o==null? "" : o.toString().trim();
		String old=(String)getValueAt(r, c);
		// An unchanged value does nothing, so on_update is not fired when editing just stops.
		if(v.equals(old)) return;
		// Empty text skips the validator, so a cell can always be cleared.
		if(col.validator!=null && !v.equals("") && !col.validator.valida(v)){
			JOptionPane.showMessageDialog(null, col.validator.msg,"Erro", JOptionPane.ERROR_MESSAGE);
			return;
		}
		tab.dados.elementAt(r)[visiveis[c]]=v;
		tab.on_update(col.col_tag, r, v, old);
		fireTableRowsUpdated(r, r);
	}

	// The table column of a register column; null when it is not visible.
	TableColumn coluna(int col){
		for(int i=0;i<visiveis.length;i++)
			if(visiveis[i]==col) return j.getColumnModel().getColumn(i);
		return null;
	}

	void set_col_text(int col,double fraction,String align){
		TableColumn tc=coluna(col);
		if(tc==null) return;
		// For example, width 600 and fraction 0.25 give a preferred width of 150.
		tc.setPreferredWidth((int)(fraction*width));
		DefaultTableCellRenderer r=new DefaultTableCellRenderer();
		// "C" centres, "R" right-aligns, and anything else left-aligns.
		r.setHorizontalAlignment(align.equals("C")? SwingConstants.CENTER : align.equals("R")? SwingConstants.RIGHT : SwingConstants.LEFT);
		tc.setCellRenderer(r);
	}

	void set_col_comboS(int col,double fraction,String filter,CTabela t,int dCol,int popupWidth){
		TableColumn tc=coluna(col);
		if(tc==null) return;
		tc.setPreferredWidth((int)(fraction*width));
		SteppedComboBox cbo=new SteppedComboBox(popupWidth);
		// The combo offers an empty choice, then each description in t.
		t._populateComboBox(cbo, "");
		tc.setCellEditor(new DefaultCellEditor(cbo));
	}

	void stop_editing(){
		// Commits the editor's pending value through setValueAt.
		if(j.isEditing()) j.getCellEditor().stopCellEditing();
	}
}
