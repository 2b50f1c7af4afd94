/*
 * Models a response carrying a list of idea entries, where each entry bundles one idea, the user
 * attached to it and that idea's list of responses. The four nested types are Parcelable, so
 * entries can travel in Intents or Bundles. The outer class keeps the list and its inherited
 * base-response data. BrightIdeaListResultData builds its parcel from the parcels of the other
 * three types, so an entry round-trips only while every nested type writes its fields in the same
 * order its Parcel constructor reads them.
 */
package com.selvitra.brightidea.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.base.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.List;

public class BrightIdeaListResponseModel extends BaseResponseModel {
	/**
	 * Stays null until setResultData is called. The getter returns this same list object, so
	 * changes made by a caller are seen here.
	 */
	private ArrayList<BrightIdeaListResultData> resultData;

	public ArrayList<BrightIdeaListResultData> getResultData() {
		return resultData;
	}

	public void setResultData(ArrayList<BrightIdeaListResultData> resultData) {
		this.resultData = resultData;
	}

	/**
	 * One entry in the list. Its fields are filled only by the Parcel constructor in the code
	 * shown, since the class has getters but no setters.
	 */
	public static class BrightIdeaListResultData implements Parcelable {

		private BrightIdeaModel BrightIdea;
		private UserModel User;
		private List<BrightIdeaResponseModel> BrightIdeaResponse;

		/**
		 * Reads in the same order writeToParcel writes: idea, then user, then the response list.
		 * Each readParcelable is given the model class's loader so the nested CREATOR can be
		 * found. createTypedArrayList uses the CREATOR directly, and it returns null when
		 * writeTypedList was given a null list.
		 */
		protected BrightIdeaListResultData(Parcel in) {
			BrightIdea = in.readParcelable(BrightIdeaModel.class.getClassLoader());
			User = in.readParcelable(UserModel.class.getClassLoader());
			BrightIdeaResponse = in.createTypedArrayList(BrightIdeaResponseModel.CREATOR);
		}

		/**
		 * Android finds this field by reflection under the exact name CREATOR to rebuild entries.
		 * Renaming it or making it non-static breaks unparcelling.
		 */
		public static final Creator<BrightIdeaListResultData> CREATOR = new Creator<BrightIdeaListResultData>() {
			@Override
			public BrightIdeaListResultData createFromParcel(Parcel in) {
				return new BrightIdeaListResultData(in);
			}

			@Override
			public BrightIdeaListResultData[] newArray(int size) {
				return new BrightIdeaListResultData[size];
			}
		};

		public static Creator<BrightIdeaListResultData> getCREATOR() {
			return CREATOR;
		}

		public BrightIdeaModel getBrightIdea() {
			return BrightIdea;
		}

		/**
		 * Returns the stored list itself. It may be null if the entry was parcelled with a null
		 * list.
		 */
		public List<BrightIdeaResponseModel> getBrightIdeaResponse() {
			return BrightIdeaResponse;
		}

		public UserModel getUser() {
			return User;
		}

		/**
		 * Zero means the parcel holds no file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// writeParcelable stores the object's class name before its data, and it marks a null
			// field, so a null idea or user reads back as null.
			dest.writeParcelable(BrightIdea, flags);
			dest.writeParcelable(User, flags);
			dest.writeTypedList(BrightIdeaResponse);
		}
	}

	public static class UserModel implements Parcelable {

		private String id;
		private String fname;
		private String lname;
		private String username;

		/**
		 * The four strings are read in the order id, fname, lname, username, which is the order
		 * used at 145. Null strings survive the round trip.
		 */
		protected UserModel(Parcel in) {
			id = in.readString();
			fname = in.readString();
			lname = in.readString();
			username = in.readString();
		}

		public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
			@Override
			public UserModel createFromParcel(Parcel in) {
				return new UserModel(in);
			}

			@Override
			public UserModel[] newArray(int size) {
				return new UserModel[size];
			}
		};

		public static Creator<UserModel> getCREATOR() {
			return CREATOR;
		}

		public String getFname() {
			return fname;
		}

		public String getId() {
			return id;
		}

		public String getLname() {
			return lname;
		}

		public String getUsername() {
			return username;
		}

		public void setFname(String fname) {
			this.fname = fname;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLname(String lname) {
			this.lname = lname;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.fname);
			dest.writeString(this.lname);
			dest.writeString(this.username);
		}
	}

	/**
	 * Holds the idea itself: a list of attachment strings, then eight string fields.
	 */
	public static class BrightIdeaModel implements Parcelable {

		private ArrayList<String> attach;
		private String id;
		private String user_id;
		private String subject;
		private String message;
		private String status;
		private String created;
		private String modified;
		private String help_category_title;

		protected BrightIdeaModel(Parcel in) {
			// The attachment list comes first in the parcel, so it must also stay first in
			// writeToParcel. A null list written by writeStringList reads back as null.
			attach = in.createStringArrayList();
			id = in.readString();
			user_id = in.readString();
			subject = in.readString();
			message = in.readString();
			status = in.readString();
			created = in.readString();
			modified = in.readString();
			help_category_title = in.readString();
		}

		public static final Creator<BrightIdeaModel> CREATOR = new Creator<BrightIdeaModel>() {
			@Override
			public BrightIdeaModel createFromParcel(Parcel in) {
				return new BrightIdeaModel(in);
			}

			@Override
			public BrightIdeaModel[] newArray(int size) {
				return new BrightIdeaModel[size];
			}
		};

		public static Creator<BrightIdeaModel> getCREATOR() {
			return CREATOR;
		}

		public ArrayList<String> getAttach() {
			return attach;
		}

		public String getCreated() {
			return created;
		}

		public String getHelp_category_title() {
			return help_category_title;
		}

		public String getId() {
			return id;
		}

		public String getMessage() {
			return message;
		}

		public String getModified() {
			return modified;
		}

		public String getStatus() {
			return status;
		}

		public String getSubject() {
			return subject;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setAttach(ArrayList<String> attach) {
			this.attach = attach;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setHelp_category_title(String help_category_title) {
			this.help_category_title = help_category_title;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setModified(String modified) {
			this.modified = modified;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order here must match the constructor exactly. Inserting or moving a field
			// on only one side shifts every later string into the wrong field.
			dest.writeStringList(this.attach);
			dest.writeString(this.id);
			dest.writeString(this.user_id);
			dest.writeString(this.subject);
			dest.writeString(this.message);
			dest.writeString(this.status);
			dest.writeString(this.created);
			dest.writeString(this.modified);
			dest.writeString(this.help_category_title);
		}
	}

	/**
	 * A single reply to an idea, with seven string fields. Unlike the other nested types it has no
	 * setters and no getCREATOR helper.
	 */
	public static class BrightIdeaResponseModel implements Parcelable {

		private String id;
		private String name;
		private String bright_idea_id;
		private String status;
		private String response;
		private String created_by;
		private String created;

		/**
		 * Reads the fields as id, name, bright_idea_id, status, response, created_by, created. The
		 * same sequence is written starting at 350.
		 */
		protected BrightIdeaResponseModel(Parcel in) {
			id = in.readString();
			name = in.readString();
			bright_idea_id = in.readString();
			status = in.readString();
			response = in.readString();
			created_by = in.readString();
			created = in.readString();
		}

		public static final Creator<BrightIdeaResponseModel> CREATOR = new Creator<BrightIdeaResponseModel>() {
			@Override
			public BrightIdeaResponseModel createFromParcel(Parcel in) {
				return new BrightIdeaResponseModel(in);
			}

			@Override
			public BrightIdeaResponseModel[] newArray(int size) {
				return new BrightIdeaResponseModel[size];
			}
		};

		public String getBright_idea_id() {
			return bright_idea_id;
		}

		public String getCreated() {
			return created;
		}

		public String getCreated_by() {
			return created_by;
		}

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getResponse() {
			return response;
		}

		public String getStatus() {
			return status;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.id);
			dest.writeString(this.name);
			dest.writeString(this.bright_idea_id);
			dest.writeString(this.status);
			dest.writeString(this.response);
			dest.writeString(this.created_by);
			dest.writeString(this.created);
		}
	}
}
