/*
 * Runs a 2D sprite particle effect on an Android Canvas. loadFromFile reads a raw text resource
 * made of lines like '#keyword value value ', and passes each value to a setter that stores it in
 * the shared emitter fields. A '#no' line then builds the particles from whatever settings were
 * read up to that point. Update advances the particles by scaled elapsed time (gravity, motion,
 * fade, size, colour, rotation) and respawns dead ones while repeats remain. Render draws each
 * particle as the texture bitmap, scaled, rotated and faded, so settings and initParticles must
 * come before Update or Render have anything to act on.
 */
package com.jalvaza.bistrocook2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.io.InputStream;
import java.util.Random;

public class ParticleSystem {
    /**
     * Upper bound for initParticles: any larger request is cut down to this count.
     */
    public int MAX_PARTICLES = 500;
    Particle []particles;
    /**
     * dead counts particles whose fade has finished, and particle_no is the length of particles;
     * while both are 0, Update returns at once.
     */
    int dead,particle_no,precision;
    public Random randomizer=null;
    float radius, x_pos,y_pos,z_pos,x_speed,y_speed,z_speed,x_g,y_g,z_g,speed, r_initial,g_initial,b_initial,r_final,g_final,b_final;
    float initial_tex_size, tex_step;
    float rotation_step,alpha_start,alpha_factor,alpha_stop;
    /**
     * repeat is the number of respawns left: 0 stops respawning, and a negative value is never
     * decremented, so respawning then goes on without limit.
     */
    int repeat,axe;
    public final float piover180 = 0.0174532925f;
    public Bitmap texture;
    /**
     * Reused for every particle in Render instead of allocating one per draw.
     */
    public Rect foodRectScale = new Rect() ;
    public Paint alphaPaint=new Paint();
    float addradius=0;


    public void loadFromFile(Context context,final String filename,final String path) {
        String psystem_desc,line,keyword;
        byte []buffer=new byte[1];
        int file_pos,start,end;
        boolean finished = false;
        StringBuffer sb_text = new StringBuffer() ;
        try
        {
            // The resource is looked up by name among the raw resources of the given package; a
            // name that isn't found makes openRawResource throw, which ends in the catch block.
            InputStream in = context.getResources().openRawResource(context.getResources().getIdentifier(filename, "raw", path));
            // Reads one byte at a time and decodes each byte as its own string, so the text is
            // taken as single-byte characters.
            while (in.read(buffer) != -1) {
                sb_text.append(new String(buffer));
            }
            in.close();
            psystem_desc=sb_text.toString();
            file_pos=0;
            do
            {
                end=psystem_desc.indexOf('\n',file_pos);
                // Cuts the line one character before the newline, so with '\r\n' line endings the
                // carriage return is dropped.
                line=psystem_desc.substring(file_pos,end-1);
                file_pos=end;
                file_pos++;
                // The keyword is the text before the first space, so even '#end' needs a trailing
                // space to match; with no '#end ' line, indexOf finally returns -1, substring
                // throws and the catch block ends parsing.
                end=line.indexOf(' ');
                if (end>0) keyword=line.substring(0,end);
                else keyword="";
                if (keyword.compareTo("#end")==0) finished=true;
                if (keyword.compareTo("#pos")==0) //starting position
                {
                    float x,y,z;
                    x=y=z=0;
                    {
                        // Each value runs from just after the previous space to the next space, so
                        // every value needs a space after it: '#pos 10 20 0 ' gives
                        // setPosition(10,20,0), while without the last space z stays 0.
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) z=Float.parseFloat(line.substring(start,end));
                    }
                    setPosition(x,y,z);
                }
                if (keyword.compareTo("#xyzspeed")==0) // xyz speed
                {
                    float x,y,z;
                    x=y=z=0;
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) z=Float.parseFloat(line.substring(start,end));
                    }
                    setXYZspeed(x,y,z);
                }
                if (keyword.compareTo("#speed")==0) // global speed
                {
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        // '#speed 2.5 ' sets 2.5; a value with no space after it gives 0.
                        setSpeed((end>=0)?Float.parseFloat(line.substring(start,end)):0);
                    }
                }

                if (keyword.compareTo("#fade")==0) // fade start, factor, stop
                {
                    float x,y,z;
                    x=y=z=0;
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) z=Float.parseFloat(line.substring(start,end));
                    }
                    setAlpha(x,y,z);
                }


                if (keyword.compareTo("#gforce")==0) // gravity
                {
                    float x,y,z;
                    x=y=z=0;
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) z=Float.parseFloat(line.substring(start,end));
                    }
                    setGravity(x,y,z);
                }
                if (keyword.compareTo("#precision")==0) //effect precision
                {
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        // A missing value gives 0 here, which setPrecision turns into 1.
                        setPrecision((end>=0)?Integer.parseInt(line.substring(start,end)):0);
                    }
                }
                if (keyword.compareTo("#texture")==0) // texture resource name
                {
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        String x=(end>=0)?line.substring(start,end):"";
                        Resources res = context.getResources();
                        // The texture is looked up among the drawables of the same package, and
                        // Render draws it for every particle.
                        texture=BitmapFactory.decodeResource(res, res.getIdentifier(x, "drawable", path));
                    }
                }
                if (keyword.compareTo("#texdata")==0) // initial size, textur is always squared and sizestep
                {
                    float x,y;
                    x=y=0;
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Float.parseFloat(line.substring(start,end));
                     }
                    setTextureSizeAndStep(x,y);
                }
                if (keyword.compareTo("#intialcolor")==0) // initial color
                {
                    float x,y,z;
                    x=y=z=0;
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) z=Float.parseFloat(line.substring(start,end));
                    }
                    setInitialColor(x,y,z);
                }
                if (keyword.compareTo("#finalcolor")==0) // final color
                {
                    float x,y,z;
                    x=y=z=0;
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) z=Float.parseFloat(line.substring(start,end));
                    }
                    setFinalColor(x,y,z);
                }
                // Both keywords feed the same setter with a float radius and an integer axis
                // value.
                if ((keyword.compareTo("#misc")==0)||(keyword.compareTo("#emitor")==0)) // emission misc (radius, axe)
                {
                    float x;
                    int y=0;
                    x=0;
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) x=Float.parseFloat(line.substring(start,end));
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        if (end>=0) y=Integer.parseInt(line.substring(start,end));
                    }
                    setRadiusAndAxeEmission(x,y);
                }
                if (keyword.compareTo("#rotation")==0) // rotation
                {
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        setRotationStep((end>=0)?Float.parseFloat(line.substring(start,end)):0);
                    }
                }
                if (keyword.compareTo("#repeat")==0) // repeat
                {
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        setRepeat((end>=0)?Integer.parseInt(line.substring(start,end)):0);
                    }
                }
                if (keyword.compareTo("#addradius")==0) // additional radius
                {
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        addradius=((end>=0)?Float.parseFloat(line.substring(start,end)):0);
                    }
                }
                if (keyword.compareTo("#no")==0) // initial number of particles
                {
                    {
                        start=end; start++;
                        end=line.indexOf(' ',start);
                        // Particles are built from the fields set so far, so '#no' must come after
                        // the settings it should use; lines after it only affect later respawns.
                        initParticles((end>=0)?Integer.parseInt(line.substring(start,end)):0);
                    }
                }
            }
            while (!finished);
        }
                 catch(Exception ex) {
                // Any parse or resource failure ends loading here, and settings applied before the
                // failing line stay in place.
                Log.i("quasar","ERROR: PSys load exception "+ex.toString());
        }
    }

    public void setBitmap(Bitmap bitmap) {}

    public void setRepeat(int rep) {repeat=rep;}

    public void alloc_arrays(int alloc_particles) {}


    public void setLifetime(float off) {}

    public void init_particles_without_mem_allocation() {}

    /**
     * Replaces the particle array with how_many new particles, capped at MAX_PARTICLES (800
     * becomes 500), and resets dead to 0; each particle is initialised from the current emitter
     * fields.
     */
    public void initParticles(int how_many)
    {
        int i;
        if (how_many>MAX_PARTICLES) how_many=MAX_PARTICLES;
        dead=0;
        particle_no=how_many;
        particles=null;
        particles=new Particle[particle_no];
        for (i=0;i<particle_no;i++)
        {
            particles[i]=new Particle();
            particles[i].init(randomizer,x_pos,y_pos,z_pos,alpha_start,alpha_stop,true,initial_tex_size,x_speed,y_speed,z_speed,r_initial,g_initial,b_initial,precision,axe,radius);
        }
    }

    public ParticleSystem()
    {
        randomizer=new Random();
    }


    /**
     * tslf is elapsed time, multiplied by 4 before use, so a tslf of 0.25 advances everything by
     * one unit.
     */
    public void Update(float tslf)
    {
        Particle p;
        int i;
        // Nothing moves once every particle is dead.
        if (dead==particle_no) return;
        tslf*=4f;
        for (i=0;i<particle_no;i++)
        {
            p=particles[i];
            // The rotation advances by a tenth of the scaled time times rotation_step.
            p.rotation_angle+=(tslf/10f)*rotation_step;
            // Gravity changes the velocity first, so the position step below already uses the new
            // velocity.
            p.x_v+=tslf*x_g;
            p.y_v+=tslf*y_g;
            p.z_v+=tslf*z_g;
        	// Dead particles keep moving, resizing and changing colour; only their fade and death
        	// check stop.
        	p.x_pos+=tslf*p.x_v*speed;
        	p.y_pos+=tslf*p.y_v*speed;
        	p.z_pos+=tslf*p.z_v*speed;
        	if (!p.dead)
        	{
	        	p.alpha+=tslf*alpha_factor;
	        	// The particle dies once alpha passes alpha_stop in the direction of alpha_factor;
	        	// e.g. with alpha 1, factor -0.1, stop 0 and scaled time 4, alpha goes 1 → 0.6 →
	        	// 0.2 → -0.2, is clamped to 0 and counted dead on the third call.
	        	if ((p.alpha<alpha_stop)&&(alpha_factor<0)||(p.alpha>alpha_stop)&&(alpha_factor>=0))
	        	{
	        		p.alpha=alpha_stop;
	        		p.dead=true;
	        		dead++;
	        	}
        	}
        	// With a negative tex_step, size shrinks to 0 and stays there.
        	p.size+=tslf*tex_step;
            if (p.size<=0) p.size=0;
        	//all particles are colored
            int r_step,g_step,b_step;
            // The direction comes from the configured initial and final colours; each channel then
            // moves by scaled time / 6 per call, e.g. a scaled time of 1 adds about 0.167, and the
            // checks below stop it at the final value.
            if ((r_final-r_initial)>=0) r_step=1; else r_step=-1; //direction of the color change
            if ((g_final-g_initial)>=0) g_step=1; else g_step=-1;
            if ((b_final-b_initial)>=0) b_step=1; else b_step=-1;

            p.r+= (r_step*tslf)/6.0f;
            p.g+= (g_step*tslf)/6.0f;
            p.b+= (b_step*tslf)/6.0f;

            if ((r_step==1)&&(p.r>r_final)) p.r=r_final; //color change overflow check
            if ((g_step==1)&&(p.g>g_final)) p.g=g_final;
            if ((b_step==1)&&(p.b>b_final)) p.b=b_final;

            if ((r_step==-1)&&(p.r<r_final)) p.r=r_final;
            if ((g_step==-1)&&(p.g<g_final)) p.g=g_final;
            if ((b_step==-1)&&(p.b<b_final)) p.b=b_final;

        	if ((p.dead)&&(repeat!=0)) //respawn a dead particle while repeats remain
        	{
        		// Respawns with the current emitter settings; lowering dead keeps the early-return
        		// check in step, and repeat only counts down while it is positive.
        		p.init(randomizer,x_pos,y_pos,z_pos,alpha_start,alpha_stop, (texture !=null),initial_tex_size,x_speed,y_speed,z_speed,r_initial,g_initial,b_initial,precision,axe,radius);
        		dead--;
        		if (repeat>0) repeat--;
        	}
        }
    }

    /**
     * Draws particles in array order at their truncated x and y, ignoring z; each one is a square
     * about size pixels wide centred on its position, e.g. size 31 gives delta 15 and a 30-pixel
     * square.
     */
    public void Render(Canvas c)
    {
        Particle p;
        int j,k;
        for (int i=0;i<particle_no;i++)
        {
                p=particles[i];
                k=((int)(p.x_pos));
                j=((int)(p.y_pos));
                int delta= (int)(p.size/2);
                // save and restore keep each particle's rotation from carrying over to the next
                // draw.
                c.save();
                c.rotate(p.rotation_angle,k,j);
                foodRectScale.set(k-delta,j-delta,k+delta, j+delta);
             	// alpha is a 0–1 fraction scaled to the Paint's 0–255 range, e.g. 0.5 gives 127.
             	alphaPaint.setAlpha((int)(255f*p.alpha)); //set okey alpha
                c.drawBitmap(texture, null, foodRectScale, alphaPaint);
                c.restore();
        }
    }
    
    /**
     * alpha_ster is the amount Update adds per scaled time unit; its sign decides whether the fade
     * ends by falling below stop or rising above it.
     */
    public void setAlpha(float alpha,float alpha_ster,float stop)
    {
    	alpha_start=alpha;
    	alpha_factor=alpha_ster;
    	alpha_stop=stop;
    }
    
    public void setPosition(float x,float y,float z) //where's starting position for particles
    {
    	x_pos=x;
    	y_pos=y;
    	z_pos=z;
    }
    
    public void setXYZspeed(float x,float y,float z) //what's particle speed (x,y,z)
    {
    	x_speed=x;
    	y_speed=y;
    	z_speed=z;
    }
    
    public void setGravity(float x,float y,float z) //gravity direction
    {
    	x_g=x;
    	y_g=y;
    	z_g=z;
    }
    public void setPrecision(int p)
    {
    	// Negative values are used as their magnitude and 0 becomes 1, e.g. -3 gives 3.
    	if (p<0) p=-p;
        if (p==0) precision=1; else precision=p;
    }
    /**
     * Both values are passed unchanged to Particle.init in initParticles and on each respawn.
     */
    public void setRadiusAndAxeEmission(float r,int a) //emission radius
    {
        radius=r;
        axe=a;
    }
    
    public void setSpeed(float amp) //particle speed
    {
    	speed=amp;
    }
    
    public void setTextureSizeAndStep(float initial_size,float step) //initial size and size step
    {
    	initial_tex_size=initial_size;
    	tex_step=step;
    }
    
    public void setInitialColor(float r,float g,float b) //initial color during particle life
    {
    	r_initial=r;
    	g_initial=g;
    	b_initial=b;

    }

    public void setFinalColor(float r,float g,float b)
    {
    	r_final=r;
    	g_final=g;
    	b_final=b;

    }
    public void setRotationStep(float rotation)
    {
        rotation_step=rotation;
    }

}
