/*
 * Immutable ticket record with ticket and seat ids, row and seat numbers, a price, a commission
 * and a ttl string. It is built through the nested Builder and exposed through getters.
 */
package ru.melmeno.tickets.model;

public class Ticket {
	
	private final long ticketId;
	private final long seatId;
	private final int row;
	private final int seat;
	/**
	 * Price and commission are kept as separate int values; nothing here combines them into a
	 * total.
	 */
	private final int price;
	private final int commission;	
	private final String ttl;
	
	private Ticket(Builder builder) {
		this.ticketId = builder.ticketId;
		this.seatId = builder.seatId;
		this.row = builder.row;
		this.seat = builder.seat;
		this.price = builder.price;
		this.commission = builder.commission;		
		this.ttl = builder.ttl;
	}
	
	public static final class Builder {

		/**
		 * The builder takes the two ids as int and the constructor widens them into the long
		 * fields. Ids outside the int range therefore cannot be passed in, even though the getters
		 * return long.
		 */
		private int ticketId;
		private int seatId;
		private int row;
		private int seat;
		private int price;
		private int commission;		
		private String ttl;
		
		public Builder() {
		}
		public Builder ticketId(int val) {
			ticketId = val;
			return this;
		}
		public Builder seatId(int val) {
			seatId = val;
			return this;
		}	
		public Builder row(int val) {
			row = val;
			return this;
		}
		public Builder seat(int val) {
			seat = val;
			return this;
		}
		public Builder price(int val) {
			price = val;
			return this;
		}	
		public Builder commission(int val) {
			commission = val;
			return this;
		}
		public Builder ttl(String val) {
			ttl = val;
			return this;
		}
		public Ticket build() {
			return new Ticket(this);
		}
	}
	
	public long getTicketId() {
		return ticketId;
	}
	public long getSeatId() {
		return seatId;
	}
	public int getRow() {
		return row;
	}
	public int getSeat() {
		return seat;
	}
	public int getPrice() {
		return price;
	}
	public int getCommission() {
		return commission;
	}
	public String getTtl() {
		return ttl;
	}
}
