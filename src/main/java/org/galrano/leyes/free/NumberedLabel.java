/*
 * Immutable number and label pair; it is Serializable, so it can travel as an intent extra.
 */
package org.galrano.leyes.free;

import java.io.Serializable;

public class NumberedLabel implements Serializable 
{
	public final int number;
	public final String label;
	
	public NumberedLabel(int number, String label)
	{
		this.number = number;
		this.label = label;
	}		
}
