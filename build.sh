set -e
apt-get update -qq; apt-get install -qq aapt
npm ci -s
mkdir -p target/assets target/cls/com/android/tools
cd target
d() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version><type>${4-jar}</type></dependency>"; }
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>com.lanrebex</groupId><artifactId>app</artifactId><version>1</version><dependencyManagement><dependencies>'
d androidx.lifecycle lifecycle-common 2.6.1
d androidx.lifecycle lifecycle-process 2.6.1 aar
echo '</dependencies></dependencyManagement><dependencies>'
d androidx.appcompat appcompat 1.6.1 aar
d androidx.coordinatorlayout coordinatorlayout 1.2.0 aar
d androidx.webkit webkit 1.12.1 aar
d org.apache.cordova framework 10.1.1 aar
d junit junit 4.13.2
d org.robolectric robolectric 4.18.1
d org.robolectric android-all 14-robolectric-10818077
echo '</dependencies></project>'; } > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
C=../node_modules/@capacitor/android/capacitor/src/main
M=../src/main/AndroidManifest.xml
for a in lib/*.aar; do d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-); done
cp -r $C/assets/. ../src/main/assets/. assets
for r in lib/*/res $C/res; do aapt2 compile --dir $r -o $r.zip; done
aapt2 link -o app.apk -I lib/android-all*.jar --manifest $M -A assets --auto-add-overlay -R lib/*/res.zip -R $C/res.zip \
  --java gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d cls -cp "lib/*" $(find ../src/*/java $C/java gen -name '*.java')
printf "android_resource_apk=app.apk\nandroid_merged_manifest=$M" >cls/com/android/tools/test_config.properties
java -cp "cls:lib/*" org.junit.runner.JUnitCore com.lanrebex.app.MainActivityTest
