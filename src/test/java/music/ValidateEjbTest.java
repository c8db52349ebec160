package music;

import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ValidateEjbTest{
	//an empty number has a Luhn sum of 0 but is no card number
	@Test
	public void refusesWhatIsNotADigitString(){
		// A new instance works without ejbCreate, since validate takes its number as argument.
		assertNotEquals(0,new ValidateEjb().validate(""));
	}
}
