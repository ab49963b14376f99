/*
 * Tree of validation messages. A group holds a caption, an optional register that it stamps on
 * each message it takes, its messages, and its child groups. listar flattens the tree depth-first,
 * own messages before those of child groups.
 */
package fme;

import java.util.Vector;

//---------------------------------------------------------------------------
class CHValid_Grp{
	CBRegisto reg;
	String caption;
	Vector<CHValid_Msg> msgs=new Vector<>();
	Vector<CHValid_Grp> grps=new Vector<>();

	CHValid_Grp(String caption){
		this(null, caption);
	}

	CHValid_Grp(CBRegisto reg,String caption){
		this.reg=reg;
		this.caption=caption;
	}

	void add_grp(CHValid_Grp grp){
		// null is dropped, so results can be added without checking.
		if(grp!=null) grps.add(grp);
	}

	void add_msg(CHValid_Msg m){
		m.reg=reg;
		msgs.add(m);
	}

	// Every message of the group and of its groups, in order.
	void listar(Vector<CHValid_Msg> l){
		l.addAll(msgs);
		for(int i=0;i<grps.size();i++) grps.elementAt(i).listar(l);
	}
}
