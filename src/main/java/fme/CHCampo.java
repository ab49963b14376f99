package fme;

//---------------------------------------------------------------------------
class CHCampo{
	String tag;
	String v="";
	CBRegisto reg;

	void clear(){
		setStringValue("");
	}

	boolean isEmpty(){
		return v.equals("");
	}

	// Shows the value without firing on_update.
	void setStringValue(String s){
		v= s==null? "" : s;
	}

	double valueAsDouble(){
		return _lib.to_double(v);
	}

	// Takes what the component holds, as its commit would.
	void extract(){
	}
}
