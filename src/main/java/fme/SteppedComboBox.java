package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

//---------------------------------------------------------------------------
// A combo whose list may open wider than its cell: the popup takes its width from getSize().
class SteppedComboBox extends JComboBox<String>{
	private static final long serialVersionUID = 1L;
	int popupWidth;
	private boolean layingOut=false;

	SteppedComboBox(int popupWidth){
		this.popupWidth=popupWidth;
	}

	public void doLayout(){
		try{
			layingOut=true;
			super.doLayout();
		}finally{
			layingOut=false;
		}
	}

	public Dimension getSize(){
		Dimension d=super.getSize();
		if(!layingOut) d.width=Math.max(d.width, popupWidth);
		return d;
	}
}
