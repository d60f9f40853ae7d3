/*
 * Parcelable timed command that holds a timestamp, its hour, minute, second and millisecond parts,
 * an interval and the Command to run, so it can travel as an Intent extra. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them. CREATOR is the hook Android uses to
 * rebuild instances from that stream.
 */
package com.normevia.withu.model.timer;

import android.os.Parcel;
import android.os.Parcelable;

import com.normevia.withu.model.Command;

public class Punctuality implements Parcelable {
	public long time;
	public int hour;
	public int minute;
	public int second;
	public int millisecond;
	public long interval;
	public Command command;

	public Punctuality() {
	}

	public Punctuality(long time, Command command) {
		this.time = time;
		this.command = command;
		this.time = time;
	}

	/**
	 * Builds the Command from its parts, while hour, minute, second, millisecond and interval stay
	 * zero.
	 */
	public Punctuality(long time, boolean online, String doWhat,
					   String actionWords, String parameters, String prompts) {
		this.time = time;
		this.command = new Command(online, doWhat, actionWords, parameters, prompts);
	}

	/**
	 * Reads must mirror writeToParcel's order: a long, four ints, a long, then the Command; any
	 * mismatch shifts every later field.
	 */
	protected Punctuality(Parcel in) {
		time = in.readLong();
		hour = in.readInt();
		minute = in.readInt();
		second = in.readInt();
		millisecond = in.readInt();
		interval = in.readLong();
		command = in.readParcelable(Command.class.getClassLoader());
	}

	public static final Creator<Punctuality> CREATOR = new Creator<Punctuality>() {
		@Override
		public Punctuality createFromParcel(Parcel in) {
			return new Punctuality(in);
		}

		@Override
		public Punctuality[] newArray(int size) {
			return new Punctuality[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return hour + ":" + minute + ":" + second + ":" + millisecond + " time:" + time + " interval:" + interval + " commond:" + command;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(time);
		dest.writeInt(hour);
		dest.writeInt(minute);
		dest.writeInt(second);
		dest.writeInt(millisecond);
		dest.writeLong(interval);
		dest.writeParcelable(command, flags);
	}
}
