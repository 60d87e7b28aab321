package BelviTec;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Compass - the canvas where the compass is drawn.
 */
public class SunMoonCanvas extends Canvas implements
    CommandListener, Runnable {

	/** The preferences for this manager */
	private Preferences preferences;

	/** The action on the menu */
	private Command infoCommand, exitCommand;

	/** The current time position of the sun and moon, if desired */
	
	private SunMoonPosition sunMoonPosition;

	/** The sun compass canvas */
	public SunMoonCanvas(Preferences preferences) {

		this.preferences = preferences;
		this.sunMoonPosition = null;
		// Forces the first paint to show the wait message and schedule the position calculation.
		this.preferences.RecalcSunMoon = true;

		infoCommand = new Command("Bilgi", Command.OK, 1);
		exitCommand = new Command("Çık", Command.EXIT, 1);
		addCommand(infoCommand);
		addCommand(exitCommand);
		setCommandListener(this);
	}
	
	
	public void commandAction(Command command, Displayable d) {
		if (command == infoCommand) {

			Alert alert = new Alert("Bilgi", 
				"Seçmiş olduğunuz il için koordinat değerleri otomatik olarak ayarlanmaktadır. "+
				"Bu modül Compass (Yazarı: Deniz Arslan) programından faydalanılarak geliştirilmiştir.",
				null, AlertType.INFO);
			alert.setTimeout(Alert.FOREVER);
			// Alert.FOREVER keeps the message up until the user dismisses it.
			Display.getDisplay(CepVakitMidlet.instance).setCurrent(alert);

		} else if (command == exitCommand) {
			System.gc();
			Display.getDisplay(CepVakitMidlet.instance).setCurrent(
				CepVakitMidlet.mainMenu);
		}
	}

	// ---------------------------------------------------------------------

	/**
	 * Computes the positions; called serially after paint().
	 */
	public void run() {

		// Calculate Sun / Moon position
		computeSunMoon();
		// The next paint finds sunMoonPosition set and the flag clear, so it draws the bodies
		// instead of scheduling again.
		repaint();

	}

	/** Calculate the Sun and Moon position. */
	public void computeSunMoon() {
		this.sunMoonPosition = new SunMoonPosition(preferences);
	}

	/** Draw the compass with the sun, moon and prayer direction. */
	public void paint(Graphics g) {

		// Draws k concentric rings from the outside in. With r=60 the radii are 60, 50, 40, 30, 20
		// and 10. Only the first pass, i==k, clears the screen and fills the sky disc.
		synchronized(g) {
		    int cw = getWidth() / 2, ch = getHeight() / 2, r;
		    final int k = 6;

		    // Draw the sky background, etc.
		    r = Math.min(cw, ch);
		    for (int i = k; i > 0; --i) {
		            int v = r * i / k;

				// The outer circle represents the horizontal, which
				// changes from daytime to night time at -10 degrees
				// elevation in this programme.
				if (i == k) {
					// The outer sphere.
					if ((sunMoonPosition != null) && (sunMoonPosition.getSunPosition().getElevation() <= -10)) {
						//Draw night time outer sphere.
						g.setColor(0);
						g.fillRect(0, 0, getWidth(), getHeight()); // Erase the display
						g.setColor(preferences.NightColour);
					} else {
						//Draw daytime outer sphere
						g.setColor(0xffffff);
						g.fillRect(0, 0, getWidth(), getHeight()); // Erase the display
						g.setColor(preferences.DayColour);
					}
					g.fillArc(
						cw - v, ch - v,
						2 * v, 2 * v, 0, 360);
					// The outlines use the fill colour with each component halved. Day 0x0080ff
					// becomes (0,64,127), and night 0x808080 becomes (64,64,64).
					g.setColor(
						g.getRedComponent() / 2,
						g.getGreenComponent() / 2,
						g.getBlueComponent() / 2);
				}
			g.drawArc(
					cw - v,ch - v ,
					2 * v, 2 * v, 0, 360);
	        }

		// Most of the screen is drawn as relative to the zenith.
		// Depending on the preference, it may be turned to the top.
	        int zenith = 0;
		HorizontalPosition centrePosition = new HorizontalPosition(0, 0);
		if (sunMoonPosition != null) {
			HorizontalPosition sunPosition = this.sunMoonPosition.getSunPosition();
			HorizontalPosition moonPosition = this.sunMoonPosition.getMoonPosition();
			EarthHeading gibla = this.sunMoonPosition.getPrayerHeading();
			switch (preferences.ScreenTop) {
			case 1:  // Either the sun or the moon
				// The sun is preferred while visible. The moon is used only when the sun is below
				// -10 and the moon is above -5.
				if (sunPosition.getElevation() > -10) {
					zenith = sunPosition.getAzimuth();
				} else if (moonPosition.getElevation() > -5) {
					zenith = moonPosition.getAzimuth();
				}
				break;

			case 2: // Face prayer
				if (gibla != null) {
					zenith = gibla.getHeading();
				}
				break;
			case 0: // Face north
			default:
			}
		}

		final boolean screenDown = preferences.ScreenDown;

		// Draw lines to symbolise the compass bearing
		for (int i = 0; i < 8; ++i) {
			centrePosition.setAzimuth(i * 45);
			ScreenPosition a = centrePosition.toScreenPosition(
				this, zenith, screenDown);
			g.drawLine(cw, ch, a.x, a.y);
		}

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
		g.setFont(font);

		g.setColor(0);
		// Draw the labels
		HorizontalPosition screenMark = new HorizontalPosition(0, 10);
		String[] newLabels = { "K", "D", "G", "B" };
		for (int i = 0; i < newLabels.length; ++i) {
	           	screenMark.setAzimuth(i * 90);

	            	ScreenPosition a = screenMark.toScreenPosition(this, zenith, screenDown);

			g.drawString(
				newLabels[i], a.x, a.y - font.getHeight() / 2,
				Graphics.TOP | Graphics.HCENTER);

		}

		// While the first scheduled run is pending, sunMoonPosition is still null, so another
		// paint in that window schedules another run.
		if (preferences.RecalcSunMoon || (sunMoonPosition == null)) {

			preferences.RecalcSunMoon = false;

			g.drawString(
				"Lütfen", cw, ch,
				Graphics.BOTTOM | Graphics.HCENTER);
			g.drawString(
				"Bekleyin!", cw, ch,
				Graphics.TOP | Graphics.HCENTER);

	            Display d = Display.getDisplay(CepVakitMidlet.instance);
	            
        	    // run() is queued to execute after this paint returns, so the wait message is
        	    // shown first.
        	    d.callSerially(this);	
        	    		
		} else {

			HorizontalPosition sunPosition = this.sunMoonPosition.getSunPosition();
			HorizontalPosition moonPosition = this.sunMoonPosition.getMoonPosition();
			Float moonPhase = this.sunMoonPosition.getMoonPhase();
			EarthHeading gibla = this.sunMoonPosition.getPrayerHeading();

			if ((sunPosition.getElevation() <= -10) && (moonPosition.getElevation() <= -5)) {
				g.drawString(
				"Güneş veya", cw, ch,
				Graphics.BOTTOM | Graphics.HCENTER);
				g.drawString(
				"Ay yok!", cw, ch,
				Graphics.TOP | Graphics.HCENTER);
			}

			// Draw the sun and moon
			int hr = Math.max(r / k, 8), rdiam = (hr * 2);
			if (moonPosition.getElevation() > -5) {
				ScreenPosition a = moonPosition.toScreenPosition(this, zenith, screenDown);

				// Dotted line from the body's azimuth on the horizon through the centre to the
				// opposite side.
				HorizontalPosition b = new HorizontalPosition(moonPosition.getAzimuth(), 0);
				ScreenPosition c = b.toScreenPosition(this, zenith, screenDown);
				b.setAzimuth(b.getAzimuth() + 180);
				ScreenPosition d = b.toScreenPosition(this, zenith, screenDown);
				g.setStrokeStyle(Graphics.DOTTED);
				g.drawLine(c.x, c.y, d.x, d.y);
				g.setStrokeStyle(Graphics.SOLID);

			   	g.setColor(0xffffff);
			    	// Left half white, right half black. An ellipse of width |mw| then widens the
			    	// lit or dark part.
			    	g.fillArc(
					a.x - hr, a.y - hr, rdiam, rdiam, 90, 180);
	        		g.setColor(0);
			    	g.fillArc(
					a.x - hr, a.y - hr, rdiam, rdiam, 270, 180);
			    	// mw = (phase - 0.5) * 2 * rdiam. With rdiam 20, phase 0 gives -40, a black
			    	// ellipse covering the disc, and 0.5 gives 0, leaving half lit.
			    	int mw = (int) ((moonPhase.Sub(new Float(5l,-1L))).Mul(rdiam * 2)).toLong();
			    	g.setColor((mw >= 0 ? 0xffffff : 0));
			    	g.fillArc(a.x - Math.abs(mw) / 2, a.y - hr, Math.abs(mw), rdiam, 0, 360);

	        		g.setColor(0);
	            	g.drawArc(a.x - hr, a.y - hr, rdiam, rdiam, 0, 360);
	        	}

			// The sun is drawn after the moon, so it covers the moon where they overlap.
			if (sunPosition.getElevation() > -10) {
				ScreenPosition a = sunPosition.toScreenPosition(this, zenith, screenDown);

				HorizontalPosition b = new HorizontalPosition(sunPosition.getAzimuth(), 0);
				ScreenPosition c = b.toScreenPosition(this, zenith, screenDown);
				b.setAzimuth(b.getAzimuth() + 180);
				ScreenPosition d = b.toScreenPosition(this, zenith, screenDown);
				g.setStrokeStyle(Graphics.DOTTED);
				g.drawLine(c.x, c.y, d.x, d.y);
				g.setStrokeStyle(Graphics.SOLID);
	
				g.setColor(0xffff00);
		    	g.fillArc(
					a.x - hr, a.y - hr, rdiam, rdiam, 0, 360);
	    		g.setColor(0);
	        		g.drawArc(a.x - hr, a.y - hr, rdiam, rdiam, 0, 360);
			}

			// Draw a line through the centre along the prayer direction
	            if (gibla != null) {
	            	g.setColor(0xff0000);

	            	HorizontalPosition a = new HorizontalPosition(
	            		gibla.getHeading(), 0);
		          	ScreenPosition b = a.toScreenPosition(this, zenith, screenDown);
	            	a.setAzimuth(a.getAzimuth() + 180);
		          	ScreenPosition c = a.toScreenPosition(this, zenith, screenDown);

	          		g.setStrokeStyle(Graphics.DOTTED);
	            	g.drawLine(b.x, b.y, c.x, c.y);
	            	g.setStrokeStyle(Graphics.SOLID);

	            	// The point is reused for the marker. The azimuth is reset because it was
	            	// turned 180 degrees for the line's far end.
	            	a.setElevation(10);
	            	a.setAzimuth(gibla.getHeading());
	            	b = a.toScreenPosition(this, zenith, screenDown);

	            	String mark = "K";  // The direction of prayer
					g.drawString(
						mark, b.x, b.y - font.getHeight() / 2,
						Graphics.TOP | Graphics.HCENTER);
					
	            	// Restores black after the red prayer line and marker.
	            	g.setColor(0);
	   	      } // end prayer only stuff
	   	} //end sun and moon

	    	}  // End Sync
	} // end the painting method

} // end SunMoonCanvas class
