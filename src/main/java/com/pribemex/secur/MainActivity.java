package com.pribemex.secur;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    /**
     * Counts the checks passed in this run, from 0 to 2: one for WiFi disabled, one for no su
     * binary.
     */
    private int Rating;
    private boolean isRootAvailable;
    private String ssid = "";
    private TextView AndroidVersion, NetworkConnection, Rooted, SecuredText;
    private ImageView Secured;

    /**
     * Returns true on the first PATH directory holding an entry named su; exists() also matches a
     * directory of that name.
     */
    public static boolean isRootAvailable(){ //This function checks whether the device is rooted or not
        for (String pathdir:System.getenv("PATH").split(":")){ //Loops through path to find the "su" binary
            if (new File(pathdir,"su").exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) { //Main Program
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Rating = 0; //Reset Rating

        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE); //Get the WifiManager to access WiFi information
        WifiInfo wifiInfo = wifiManager.getConnectionInfo(); //Store information in object
        // ssid is set only after the supplicant finishes association; otherwise it keeps its
        // previous value.
        if(wifiInfo.getSupplicantState() == SupplicantState.COMPLETED){
            // Android usually returns the SSID wrapped in double quotes.
            ssid=wifiInfo.getSSID();
        }

        AndroidVersion=findViewById(R.id.AndroidVersion); //Get AndroidVersion Text Box
        AndroidVersion.setText(Build.VERSION.RELEASE); //Write Android Version into Text Box

        NetworkConnection=findViewById(R.id.NetworkConnection); //Get NetworkConnection Text Box
        if(wifiManager.isWifiEnabled()){ //Is WiFi Enabled?
            NetworkConnection.setText("WiFi Enabled - SSID: "+ssid); //WiFi Enabled
        }else{
            NetworkConnection.setText("WiFi Disabled"); //WiFi Disabled
            Rating++;
        }

        Rooted=findViewById(R.id.Rooted); //Get Rooted Text Box
        isRootAvailable = isRootAvailable(); //Call isRootAvailable function -> boolean returned
        if(isRootAvailable == true){
            Rooted.setText("Device is rooted"); //Device is rooted
        }else{
            Rooted.setText("Device is not rooted"); //Device is not rooted
            Rating++;
        }

        Secured=findViewById(R.id.Secured); //Get Secured Image
        // Both checks must pass for the device to count as secured; a Rating of 1 shows unlocked.
        if(Rating >= 2){
            Secured.setImageResource(R.drawable.padlock_locked); //Device is secured
        }else{
            Secured.setImageResource(R.drawable.padlock_unlocked); //Device is not secured
        }

        SecuredText=findViewById(R.id.SecuredText); //Get SecuredText Text Box
        // Keep this threshold in step with the padlock image check above.
        if(Rating >= 2){
            SecuredText.setText("Device is Secure"); //Device is secured
        }else{
            SecuredText.setText("Device is not Secured"); //Device is not secured
        }
    }
}
