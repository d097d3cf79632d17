/*
 * Holds a std string and a boolean flag that defaults to false; the pair isCheked/setCheked
 * exposes the flag as bean property cheked.
 */
package in.nortavan.ssms.dto;

import java.io.Serializable;

public class Class implements Serializable{
private boolean isCheked;
private String std;


public boolean isCheked() {
	return isCheked;
}
public void setCheked(boolean isCheked) {
	this.isCheked = isCheked;
}
public String getStd() {
	return std;
}
public void setStd(String std) {
	this.std = std;
}
 
    
}
