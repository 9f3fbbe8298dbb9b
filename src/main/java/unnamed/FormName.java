/*
 * A form that asks for a nick name, with an info line above a text field of up to 20 characters.
 * The form handles its own Ok and Back commands. Ok with a non-empty field passes the text to the
 * application's setTQPNick and returns to the game through CounterFlight. Back goes to the shop
 * instead.
 */
package unnamed;

import com.tqm.tqp.TequilaPlanetApplication;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class FormName extends Form implements CommandListener{
	private CounterFlight flight;
	private StringItem infoItem;
	private TextField nickField;
	
	private Command okCommand;
	private Command backCommand;
	
	private TequilaPlanetApplication app;
	public FormName(String title,CounterFlight flight, TequilaPlanetApplication app) {
		super(title);
		this.flight = flight;
		this.app = app;
		infoItem = new StringItem("Info", "Please set your Nick Name");
		nickField = new TextField("Nick Name","",20,TextField.INITIAL_CAPS_SENTENCE);
		
		append(infoItem);
		okCommand = new Command("Ok",Command.OK,0);
		backCommand = new Command("Back",Command.EXIT,0);
		append(nickField);
		setCommandListener(this);
		addCommand(okCommand);
		addCommand(backCommand);
	}
	
	public void commandAction(Command c, Displayable d){
		if(c.getCommandType() == Command.OK){
			// An empty field keeps the form open and only rewrites the info line, so setTQPNick is
			// called only with a non-empty nick.
			if(nickField.getString().length()==0){
				infoItem.setText("Nick Name text Can't Be Empty");
			}else{
				app.setTQPNick(nickField.getString());
				flight.backToGame();
			}
		}else if(c.getCommandType() == Command.EXIT){
			// Back was created with type EXIT, so it is matched here by type, and no nick is saved
			// on this path.
			flight.showShop();
		}
	}

}
