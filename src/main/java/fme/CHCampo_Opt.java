package fme;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

//---------------------------------------------------------------------------
class CHCampo_Opt extends CHCampo{
	String[] options;
	Vector<AbstractButton> comps=new Vector<>();
	ButtonGroup group=new ButtonGroup();
	// Selected in the group when nothing is chosen.
	AbstractButton dummy=null;

	CHCampo_Opt(String tag,CBRegisto reg){
		this.tag=tag;
		this.reg=reg;
	}

	void setOptions(String... options){
		this.options=options;
	}

	// Each added component takes the next option's value.
	void addComponent(AbstractButton b){
		comps.add(b);
		group.add(b);
		b.addItemListener(e -> {
			String s=selecionado();
			if(!s.equals(v)){
				v=s;
				reg.on_update(tag);
			}
		});
	}

	String selecionado(){
		for(int i=0;i<comps.size();i++)
			if(comps.elementAt(i).isSelected()) return options[i];
		return "";
	}

	// v takes the value first, so the listener stays quiet.
	void setStringValue(String s){
		int i=comps.size()-1;
		while(i>=0 && !options[i].equals(s)) i--;
		v= i<0? "" : options[i];
		if(i>=0) comps.elementAt(i).setSelected(true);
		else if(dummy!=null){
			group.add(dummy);
			dummy.setSelected(true);
			group.remove(dummy);
		}
	}
}
