/*
 * JTable that can carry the CBTabela it shows, null until assigned.
 */
package fme;

import javax.swing.JTable;

//---------------------------------------------------------------------------
class CHTable extends JTable{
	private static final long serialVersionUID = 1L;
	CBTabela tab=null;
}
