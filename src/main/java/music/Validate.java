package music;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * A result of 0 marks the card valid; MiddleRegister rejects every other value.
 */
public interface Validate extends EJBObject{
//remote interface containing business methods
	//returns an integer
	public int validate(String cardNum) throws RemoteException;
}
