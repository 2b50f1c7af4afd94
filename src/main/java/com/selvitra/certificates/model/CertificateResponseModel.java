/*
 * Describes a certificate lookup response: an institute name, the person the certificates were
 * issued to, and a list of batches, each with a certificate path, dates, marks and a download
 * flag. The nested classes are inner (non-static) classes, so creating one needs an enclosing
 * response instance. Apart from two batch fields, everything is exposed only through getters.
 */
package com.selvitra.certificates.model;

import com.base.model.BaseResponseModel;

import java.util.List;

public class CertificateResponseModel extends BaseResponseModel {

	/**
	 * No setter exists in this class. The field is null until something outside the shown methods
	 * assigns it.
	 */
	private CertificateResultData resultData;

	public CertificateResultData getResultData() {
		return resultData;
	}

	public class CertificateResultData {
		private String institute;
		private IssuedToModel issued_to;
		private List<BatchModel> batch;

		public List<BatchModel> getBatch() {
			return batch;
		}

		public String getInstitute() {
			return institute;
		}

		public IssuedToModel getIssued_to() {
			return issued_to;
		}
	}

	class IssuedToModel {
		private String name;
		private String emp_id;
		private String designation;

		public String getDesignation() {
			return designation;
		}

		public String getEmp_id() {
			return emp_id;
		}

		public String getName() {
			return name;
		}
	}

	public class BatchModel {
		private String batch_id;
		private String batch_name;
		private String certificate_path;
		private String issued_on;
		private String batch_start_date;
		private String batch_end_date;
		private String obtained_marks;
		private String issued_by;
		private String issued_by_institute;
		private String certificate_type;
		/**
		 * The flag is kept as an int, not a boolean. The certificate screen's matching intent
		 * extra allows download only when it equals exactly 1.
		 */
		private int is_cert_download;

		public String getBatch_end_date() {
			return batch_end_date;
		}

		public String getBatch_id() {
			return batch_id;
		}

		public String getBatch_name() {
			return batch_name;
		}

		public String getBatch_start_date() {
			return batch_start_date;
		}

		public String getCertificate_path() {
			return certificate_path;
		}

		public String getCertificate_type() {
			return certificate_type;
		}

		public int getIs_cert_download() {
			return is_cert_download;
		}

		public String getIssued_by() {
			return issued_by;
		}

		public String getIssued_by_institute() {
			return issued_by_institute;
		}

		public String getIssued_on() {
			return issued_on;
		}

		public String getObtained_marks() {
			return obtained_marks;
		}

		/**
		 * certificate_type and obtained_marks are the only batch fields that can be changed after
		 * construction.
		 */
		public void setCertificate_type(String certificate_type) {
			this.certificate_type = certificate_type;
		}

		public void setObtained_marks(String obtained_marks) {
			this.obtained_marks = obtained_marks;
		}
	}

}
