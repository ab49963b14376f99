package fme;

//---------------------------------------------------------------------------
class TabError{
	CBTabela tab;
	int row;
	int col;

	TabError(CBTabela tab,int row,int col){
		this.tab=tab;
		this.row=row;
		this.col=col;
	}

	// %L is the row number, %T the column's title as text.
	String msg(String fmt){
		String titulo=tab.cols[col].title.replace("<br>", " ").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
		return fmt.replace("%L", Integer.toString(row+1)).replace("%T", titulo);
	}
}
