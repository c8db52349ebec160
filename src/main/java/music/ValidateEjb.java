package music;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class ValidateEjb implements SessionBean{
	private String cardNum;

public ValidateEjb(){}

//stateful session bean: keeps the card number it is created for
public void ejbCreate(String cardNum){
	this.cardNum=cardNum;
}

//Luhn check: returns the digit sum mod 10, which is 0 for a valid card number;
//anything that is not a string of digits gives -1
public int validate(String cardNum){
	// An empty string fails the + and gives -1 rather than a sum of 0.
	if(cardNum==null || !cardNum.matches("[0-9]+"))
		return -1;
	int sum=0;
	for(int i=0;i<cardNum.length();i++){
		int digit=cardNum.charAt(cardNum.length()-1-i)-'0';
		// Every second digit from the right is doubled, less 9 when over 9: 8 gives 16, then 7.
		if(i%2==1){
			digit*=2;
			if(digit>9)
				digit-=9;
		}
		sum+=digit;
	}
	return sum%10;
}

public void setSessionContext(SessionContext ctx){}

public void ejbActivate(){}

public void ejbPassivate(){}

public void ejbRemove(){}
}
