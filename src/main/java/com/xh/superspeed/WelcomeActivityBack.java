package com.xh.superspeed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.xh.superspeed.sdk.OaidBackHelper;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;

public class WelcomeActivityBack extends Activity implements OaidBackHelper.IdsCallback {
  public String appSecret = "msaoaidsec";

  public TextView oaidText;
  public TextView versionText;
  public TextView timeText;
  public TextView certText;
  public TextView timeConsumeText;
  public Button idsButton;

  public String getDeviceInfo() {
    // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The result
    // reads like "Time: 2020-01-02 03:04:05\nBrand: ...".
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    long timeStamp = System.currentTimeMillis();
    String time = formatter.format(timeStamp);

    String brand = Build.BRAND;
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    String androidVersion = Build.VERSION.RELEASE;

    return String.format("Time: %s\nBrand: %s\n" +
                         "Manufacturer: %s\nModel: %s\n" +
                         "AndroidVersion: %s", time, brand, manufacturer, model, androidVersion);
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome_back);


    final OaidBackHelper helper = new OaidBackHelper(this, appSecret);


    // Display
    versionText = findViewById(R.id.version_text);
    if (!helper.isArchSupport()) {
      versionText.setText("OAID SDK Test\nVersion: 2.2.0\n Arch Not Supported.");
    }
    else {
      versionText.setText(String.format("OAID SDK Test\nVersion: 2.2.0 (%d)", MdidSdkHelper.SDK_VERSION_CODE));
    }

    timeText = findViewById(R.id.time_text);
    timeText.setText(getDeviceInfo());

    certText = findViewById(R.id.cert_text);

    String cert = helper.loadPemFromAssetFile(this,"com.xh.superspeed.cert.pem");
    // The PEM text becomes a byte stream for CertificateFactory. If parsing throws
    // CertificateException, certInfo keeps "[Cert Format Error]".
    ByteArrayInputStream stubIs = new ByteArrayInputStream(cert.getBytes());

    String certInfo = "[Cert Format Error]";
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      X509Certificate x509Cert = (X509Certificate) cf.generateCertificate(stubIs);

      SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String subjectName = String.format("Cert: \nSubjectName: %s\nNot Before: %s\nNot After: %s", x509Cert.getSubjectX500Principal().getName(),
          timeFormatter.format(x509Cert.getNotBefore()), timeFormatter.format(x509Cert.getNotAfter()));
      try {
        // The check is against the device's current clock, so a wrong system time can show Expired
        // or NotYetValid.
        x509Cert.checkValidity();
        certInfo = subjectName + "\n[Valid]";
      }
      catch (CertificateExpiredException e) {
        certInfo = subjectName + "\n[Expired]";
      }
      catch (CertificateNotYetValidException e) {
        certInfo = subjectName + "\n[NotYetValid]";
      }
    }
    catch (CertificateException e) {
    }
    certText.setText(certInfo);


    oaidText = findViewById(R.id.oaid_text);


    //time cost
    timeConsumeText = findViewById(R.id.time_consume_text);

    idsButton = findViewById(R.id.ids_button);



    // The IDs are requested once on start. Each button asks again with a different set of three
    // flags.
    helper.getDeviceIds(this);

    idsButton.setOnClickListener(view -> helper.getDeviceIds(this));
    findViewById(R.id.ids_button_ui).setOnClickListener(view -> helper.getDeviceIds(this,true,false,false));
    findViewById(R.id.ids_button_io).setOnClickListener(view -> helper.getDeviceIds(this,false,true,false));
    findViewById(R.id.ids_button_normal).setOnClickListener(view -> helper.getDeviceIds(this,false,false,true));

    // The difference is divided by 1,000,000 before it is shown in ms. For example, 2,500,000
    // shows as 2.5 ms.
    WelcomeActivityBack.timeConsume = (double) (OaidBackHelper.endTimeNanos - OaidBackHelper.startTimeNanos) / 1000000;
    timeConsumeText.setText("Time Consume: " + WelcomeActivityBack.timeConsume + " ms");
  }

  public static double timeConsume = 0;

  @Override
  public void onIdsAvailable(String oaid) {
    // Views may only be touched on the UI thread. runOnUiThread runs the block at once when
    // already there and posts it otherwise.
    runOnUiThread(() -> {
      Log.e("OAID-Text", oaid);
      oaidText.setText("OAID: \n" + oaid);

      timeText.setText(getDeviceInfo());
    });
  }
}
