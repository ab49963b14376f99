package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//---------------------------------------------------------------------------
// Delete removes the selected row, Ctrl+Up moves it up, Insert copies it below.
class TableKeyListener extends KeyAdapter{
	CBTabela tab;

	TableKeyListener(CBTabela tab){
		this.tab=tab;
	}

	public void keyPressed(KeyEvent e){
		if(e.getKeyCode()==KeyEvent.VK_DELETE) tab.on_del_row();
		else if(e.getKeyCode()==KeyEvent.VK_UP && e.isControlDown()) tab.on_up_row();
		else if(e.getKeyCode()==KeyEvent.VK_INSERT) tab.on_copy_row();
		else return;
		e.consume();
	}
}
