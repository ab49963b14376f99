/*
 * Installs a table-header UI that is at least tall enough for a given number of title lines.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;

//---------------------------------------------------------------------------
class GroupableTableHeaderUI extends BasicTableHeaderUI{
	int altura=0;

	// Makes the header tall enough for that many lines of title.
	void setH(int lines,JTable j){
		// Each line takes the header font's height, plus 6 pixels of margin; two lines at a
		// 15-pixel font give 36.
		altura=lines*j.getFontMetrics(j.getTableHeader().getFont()).getHeight()+6;
		j.getTableHeader().setUI(this);
	}

	public Dimension getPreferredSize(JComponent c){
		Dimension d=super.getPreferredSize(c);
		// The maximum keeps the header from shrinking below its default height.
		d.height=Math.max(d.height, altura);
		return d;
	}
}
